/*
 * Declares three callback contracts for the home screen. HomeViewCallback holds the requests, such
 * as loading tasks, switching tasks, updating status, reporting overage and uploading the pay
 * channel; HomePresenter holds the display calls; TaskCallback mixes both for task lists.
 */
package ixnorio.xiangbaba.com.view.home;

import ixnorio.xiangbaba.com.base.BasePresenter;
import ixnorio.xiangbaba.com.bean.Task;

import java.util.List;

/**
 * Callback interfaces for the home screen. Task figures are passed as strings, so
 * any formatting happens before the call.
 */
public interface HomeContract {
    /**
     * Also carries whatever BasePresenter declares.
     */
    interface HomeViewCallback extends BasePresenter {

        void start();

        /**
         * Takes the order id before the task id, the reverse of reportOverage.
         */
        void uploadPayChannel(String orderId, String taskId, String payType);

        void switchTask(String taskId);

        void loadTaskList(String filter);

        /**
         * The three figures come first and the ids last, with taskId before orderId.
         */
        void reportOverage(String time, String km, String money, String taskId, String orderId);

        void updateTaskStatus(String taskId, String status);

        void loadTaskDetail(String taskId);
    }

    /**
     * The home view: what the presenter hands its results to.
     */
    interface HomePresenter {

        void setLoading(boolean active);

        void showTaskList(List<Task.DriverTask> tasks);

        void showTaskDetail(Task.DriverTaskDetail detail);

        void showTaskInfo(String overTime, String overKm, String overMoney);

        void showPayPopup(Task.DriverTaskDetail taskDetail);

        void showQrCode(String type, String qrCode);

        void dismissPayPopup();
    }

    /**
     * Mixes display calls with submit and load requests.
     */
    interface TaskCallback {

        void showTaskDetail(Task.DriverTaskDetail detail);

        void showCurrentTask(Task.DriverTaskDetail detail);

        void showTaskList(List<Task.DriverTask> taskList);

        void submitTask(String taskId, String result);

        void loadTasks();

        void setLoading(boolean isShow);

        /**
         * Like submitTask, but also takes a task detail id.
         */
        void submitTaskResult(String taskId,String result,String taskDetailId);

    }
}
