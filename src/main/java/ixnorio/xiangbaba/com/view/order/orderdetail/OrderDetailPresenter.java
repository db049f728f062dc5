/*
 * Fetches a driver task's details and its trace points from the server and hands them to the
 * order-detail view. loadAccessToken reads the saved login account into a shared token field, and
 * both request builders put that token into their JSON bodies, so it has to run before either load
 * call. Each load builds a key/value map, serialises it with fastjson and posts it through the
 * Retrofit ApiService on an IO thread. The reply is then handled on the main thread. Every
 * subscription joins one CompositeDisposable, which onDestroy clears.
 */
package ixnorio.xiangbaba.com.view.order.orderdetail;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.bean.TaskTraceBean;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    Context context;
    /**
     * Kept only through the DetailCallback contract; every reply ends in showTask, showTraces or
     * showProgress on it.
     */
    OrderDetailContract.DetailCallback view;
    /**
     * Stays null until loadAccessToken runs, and both request builders read it.
     */
    String accessToken;
    /**
     * Holds the subscription of each request still in flight, so onDestroy can cancel them all
     * together.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public OrderDetailPresenter(Context context, OrderDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadAccessToken() {
        LoginAccountBean loginAccountBean = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        // Requires a login account saved under LOGIN_ACCOUNT_KEY, since the read result is used
        // directly.
        accessToken = loginAccountBean.getAccessToken();

    }
    /**
     * Key names for the detail request, matched by index to the values built in loadOrderDetail,
     * so both must keep the same order.
     */
    String[] requiredKeys={"accessToken","userType","appId","driverTaskId"};
    @Override
    public void loadOrderDetail(String taskId) {
        // The loading dialog is shown here and hidden on both paths: in onError, and in
        // handleOrderDetail whatever the retcode is.
        view.showProgress(true);
        // Index-aligned with requiredKeys: 0 is the token, 1 the user type, 2 the app id and 3 the
        // task id.
        List<String> tempValues=new ArrayList<>();
        tempValues.add(accessToken);
        tempValues.add(AppConstants.USER_TYPE);
        tempValues.add(AppConstants.APP_ID);
        tempValues.add(taskId);
        Map<String,Object> map=new HashMap<>();
        // Pairs keys and values by position. For task id "T1" the body becomes {"accessToken":…,
        // "userType":…, "appId":…, "driverTaskId":"T1"}, with the keys in HashMap order.
        for (int i=0;i<requiredKeys.length;i++){
            map.put(requiredKeys[i],tempValues.get(i));
        }
        String keyValue=JSON.toJSONString(map);
        // the request body carries the access token, so only the task id is logged
        Log.e("OrderDetailPresenter", "driverTaskId: " + taskId);
        // A service instance is created on each call. The request runs on an IO thread and the
        // observer runs on the main thread, so the view can be touched directly.
        RetrofitProvider.getRetrofit().create(ApiService.class)
                .queryDriverTask(RequestBody.create(MediaType.parse("application/json"), keyValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        handleOrderDetail(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showProgress(false);
                        Log.e("OrderDetailPresenter", e.toString());
                        ToastUtils.showToast("获取任务数据失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }

                    private void handleOrderDetail(JSONObject jsonObject) {
                        Log.d("OrderDetailPresenter", jsonObject.toString());
                        // The whole reply is mapped onto Task, and retcode and retmsg are read
                        // from that object; only retcode "0" counts as success.
                        Task task = JSON.parseObject(jsonObject.toString(), Task.class);
                        if ("0".equals(task.getRetcode())) {
                            view.showTask(task);
                        } else {
                            ToastUtils.showToast("获取详情信息失败：" + task.getRetmsg());
                        }
                        // Runs after both the success and the failure branch, so the loading dialog
                        // is hidden once a response arrives.
                        view.showProgress(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the replies still on their way, so none reaches the destroyed view.
        disposables.clear();
    }

    @Override
    public void loadTraces(String taskId) {
        // A local key list that shadows the field; its last key, taskIds, takes a list rather than
        // a single id.
        String[] requiredKeys={"accessToken","userType","appId","taskIds"};
        List<Object> tempValues=new ArrayList<>();
        tempValues.add(accessToken);
        tempValues.add(AppConstants.USER_TYPE);
        tempValues.add(AppConstants.APP_ID);
        // Wraps the one id as [{"taskId": id}], so for "42" the body holds
        // "taskIds":[{"taskId":"42"}].
        List<Map<String,String>> tasks=new ArrayList<>();
        Map<String,String> ids=new HashMap<>();
        ids.put("taskId",taskId);
        tasks.add(ids);
        tempValues.add(tasks);
        Map<String,Object> keyValues=new HashMap<>();
        // Same positional pairing as the detail request, here with four values of mixed types.
        for (int i=0;i<requiredKeys.length;i++){
            keyValues.put(requiredKeys[i],tempValues.get(i));
        }

        String keyValue=JSON.toJSONString(keyValues);
        // the request body carries the access token, so only the task id is logged
        Log.e("OrderDetailPresenter", "taskId: " + taskId);
        RetrofitProvider.getRetrofit().create(ApiService.class)
                .taskTrace(RequestBody.create(MediaType.parse("application/json"), keyValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        handleTraces(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs and shows a toast; the view is not called on failure.
                        Log.e("OrderDetailPresenter", e.toString());
                        ToastUtils.showToast("获取轨迹数据失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleTraces(JSONObject jsonObject) {
                        Log.d("OrderDetailPresenter", jsonObject.toString());
                        // The body is parsed into TaskTraceBean only when retcode is "0". This
                        // request never touches the loading dialog.
                        if ("0".equals(jsonObject.getString("retcode"))) {
                            TaskTraceBean taskTraceBean = JSON.parseObject(jsonObject.toString(), TaskTraceBean.class);
                            view.showTraces(taskTraceBean.getTraces());
                        } else {
                            // The failure text comes from the reply's own retmsg field.
                            ToastUtils.showToast("获取轨迹数据失败：" + jsonObject.getString("retmsg"));
                        }
                    }
                });
    }
}
