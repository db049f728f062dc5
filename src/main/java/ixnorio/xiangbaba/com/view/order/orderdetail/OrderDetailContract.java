package ixnorio.xiangbaba.com.view.order.orderdetail;

import ixnorio.xiangbaba.com.base.BasePresenter;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.bean.TaskTraceBean;

import java.util.List;

/**
 * Presenter loads an order's details and traces by id. DetailCallback receives the task, the trace
 * list and whether to show the loading dialog.
 */
public interface OrderDetailContract {

    interface Presenter extends BasePresenter {
        void loadAccessToken();

        void loadOrderDetail(String taskId);

        void loadTraces(String taskId);
    }

    interface DetailCallback {
        void showTraces(List<TaskTraceBean.TracesBean> tracesBeanList);

        void showTask(Task task);

        /**
         * Shows or hides the loading dialog while the order detail loads.
         */
        void showProgress(boolean show);
    }
}
