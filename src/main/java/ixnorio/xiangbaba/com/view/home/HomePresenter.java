/*
 * Drives the home screen by posting JSON requests and passing each successful answer to a view
 * method. Every action goes through request(), which sends the body built from params() on an io
 * thread, shares one spinner among running calls, and calls a per-call Handler on the main thread.
 * Actions that change tasks (status, switch, offline payment) then reload the list with the fixed
 * status filter. start() must run first, since it reads the token that every request sends.
 */
package ixnorio.xiangbaba.com.view.home;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.bean.Task;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the home screen: the driver's tasks, their states, overages and payment, and the
 * unread message badge. Every request carries accessToken, userType and appId.
 */
public class HomePresenter implements HomeContract.HomeViewCallback {
    Context context;
    HomeContract.HomePresenter view;
    /**
     * Set through setActivity; only the unread badge answer uses it, so it must be set before the
     * badge reply from start() arrives.
     */
    HomeActivity activity;
    String accessToken;
    /**
     * Filter used by every reload that follows an action; the view may pass others to
     * loadTaskList.
     */
    final String statusFilter = "1,2,3,4";
    // Requests still running: one loading spinner covers them all (each setLoading(true) adds one).
    int running;
    /**
     * Holds each request's subscription so onDestroy can cancel all pending calls at once.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);

    public HomePresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
    }

    public void setActivity(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        // The account saved at login supplies the token; params() reads this field, so this must
        // run before any request.
        LoginAccountBean account = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = account.getAccessToken();
        loadTaskList(statusFilter);
        Map<String, Object> params = params();
        // Asks for one unread message (readSign "0") only to learn the total: the badge shows the
        // answer's count field, not the list length.
        params.put("offset", 0);
        params.put("limit", 1);
        params.put("readSign", "0");
        request(api.listDriverMessage(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                activity.showBadge(Integer.parseInt(json.getString("count")));
            }
        });
    }

    /**
     * Reloads the task list with the given status filter.
     */
    @Override
    public void loadTaskList(String filter) {
        Map<String, Object> params = params();
        params.put("offset", 0);
        // One page of up to 100 tasks from offset 0; tasks past the hundredth are not fetched.
        params.put("limit", 100);
        params.put("status", filter);
        request(api.listDriverTask(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                // The answer is re-serialized and bound to Task; a missing task array becomes an
                // empty list, so the view never receives null here.
                Task task = JSON.parseObject(json.toJSONString(), Task.class);
                view.showTaskList(task.getDriverTasks() == null ? new ArrayList<Task.DriverTask>() : task.getDriverTasks());
            }
        });
    }

    /**
     * Loads a task's detail.
     */
    @Override
    public void loadTaskDetail(String taskId) {
        Map<String, Object> params = params();
        params.put("driverTaskId", taskId);
        request(api.queryDriverTask(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                view.showTaskDetail(JSON.parseObject(json.toJSONString(), Task.class).getDriverTaskDetail());
            }
        });
    }

    /**
     * Updates a task's status, then reloads the list; a trip ended for payment ("4") shows the
     * server's overage figures.
     */
    @Override
    public void updateTaskStatus(String taskId, final String status) {
        Map<String, Object> params = params();
        params.put("driverTaskId", taskId);
        params.put("status", status);
        request(api.updateTaskStatus(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                // The reload and the overage figures are independent: the figures are shown at
                // once, the new list when its own answer arrives.
                loadTaskList(statusFilter);
                if ("4".equals(status)) {
                    view.showTaskInfo(json.getString("overTime"), json.getString("overKm"), json.getString("overMoney"));
                }
            }
        });
    }

    /**
     * Switches the current task.
     */
    @Override
    public void switchTask(String taskId) {
        Map<String, Object> params = params();
        params.put("driverTaskId", taskId);
        request(api.switchTask(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                loadTaskList(statusFilter);
            }
        });
    }

    /**
     * Reports the overage figures and shows the pay popup with the new detail.
     */
    @Override
    public void reportOverage(String time, String km, String money, String taskId, String orderId) {
        Map<String, Object> params = params();
        params.put("overTime", time);
        params.put("overKm", km);
        params.put("overMoney", money);
        params.put("driverTaskId", taskId);
        params.put("orderId", orderId);
        request(api.orderOutOfCost(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                // Runs only for retcode "0", so the pay popup opens only after the server has
                // accepted the overage figures.
                view.showPayPopup(JSON.parseObject(json.toJSONString(), Task.class).getDriverTaskDetail());
            }
        });
    }

    /**
     * Uploads the pay channel: online shows the payment code, offline ends the task.
     */
    @Override
    public void uploadPayChannel(String orderId, String taskId, final String payType) {
        Map<String, Object> params = params();
        params.put("orderId", orderId);
        params.put("driverTaskId", taskId);
        params.put("payType", payType);
        request(api.orderPayChannelUpload(body(params)), new Handler() {
            @Override
            public void handle(JSONObject json) {
                // Only the online channel returns a code to show; every other pay type closes the
                // popup and reloads the list.
                if (AppConstants.onlinePayType.equals(payType)) {
                    view.showQrCode(json.getString("qrCodeType"), json.getString("qrCode"));
                } else {
                    view.dismissPayPopup();
                    loadTaskList(statusFilter);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing the pending requests means answers arriving after the screen closes reach no
        // view callbacks.
        disposables.clear();
    }

    /**
     * A fresh map per call keeps one request's fields out of the next; accessToken is null until
     * start() has run.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        params.put("userType", AppConstants.USER_TYPE);
        params.put("appId", AppConstants.APP_ID);
        return params;
    }

    private RequestBody body(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(params));
    }

    /**
     * Per-request success step; request() calls it on the main thread and only for retcode "0".
     */
    interface Handler {
        void handle(JSONObject json);
    }

    /**
     * Posts on the io scheduler and hands a retcode "0" answer to the handler on the main thread;
     * other answers and errors are toasted. The spinner shows while any request runs.
     */
    private void request(Observable<JSONObject> observable, final Handler handler) {
        // Example: two overlapping calls take running from 0 to 1 (spinner on) and 1 to 2; their
        // replies take it 2 to 1 and 1 to 0 (spinner off).
        if (running++ == 0) {
            view.setLoading(true);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets onDestroy dispose this call before it answers.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONObject json) {
                        // The count drops before the retcode check, so an error answer still hides
                        // the spinner.
                        if (--running == 0) {
                            view.setLoading(false);
                        }
                        Log.d("HomePresenter", json.toString());
                        if ("0".equals(json.getString("retcode"))) {
                            handler.handle(json);
                        } else {
                            ToastUtils.showToast(json.getString("retmsg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure also releases its share of the spinner,
                        // keeping the count balanced.
                        if (--running == 0) {
                            view.setLoading(false);
                        }
                        Log.e("HomePresenter", e.toString());
                        ToastUtils.showToast("请求失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
