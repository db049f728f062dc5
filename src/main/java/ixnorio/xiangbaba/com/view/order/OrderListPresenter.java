/*
 * Loads one page of driver tasks for the order list. loadAccessToken keeps the saved token, and
 * loadTasks shows progress and then posts the token, the fixed user type and app id, the given
 * offset, a page size of 20 and an empty status as JSON. A parsed Task whose retcode is "0" goes
 * to showTasks; any other code, or a failed request, calls stopRefreshing and shows a toast.
 * loadAccessToken must run before loadTasks, and onDestroy clears subscriptions that are still
 * pending.
 */
package ixnorio.xiangbaba.com.view.order;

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

public class OrderListPresenter implements OrderListContract.OrderPresenter{

    Context context;
    OrderListContract.OrderView view;
    /**
     * Paired by index with the values list in loadTasks, so the order here must match the order
     * the values are added.
     */
    String[] requestKeys = {"accessToken","userType","appId","offset","limit","status"};
    String accessToken;
    /**
     * Holds each request's subscription, added in onSubscribe, so that onDestroy can drop all of
     * them.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void loadAccessToken() {
        // 读取本地存储的登录账号的信息，包含accessToken
       LoginAccountBean account = ObjectFileUtils.readObjectFromFile(context,AppConstants.LOGIN_ACCOUNT_KEY);
        // Cached once; later requests reuse this value until the method is called again.
        accessToken = account.getAccessToken();
    }

    public OrderListPresenter(Context context, OrderListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadTasks(final int offset) {

        // 显示加载动画
        view.showProgress(true);
        // 获取使用post请求需要查询的几个参数（按顺序放入Map中）。其中userType和appId写死在AppConstants类里面
        List<Object> values = new ArrayList<>();
        values.add(accessToken);
        values.add(AppConstants.USER_TYPE);//userType
        values.add(AppConstants.APP_ID);//appId
        values.add(offset);
        // OrderListView adds 20 to its offset for each successful page, so this page size and that
        // step must stay equal.
        values.add(20);//条数写死为20条
        values.add("");//status留空
        Map<String, Object> map = new HashMap<>();
        // For example, i = 3 maps "offset" to the offset argument and i = 4 maps "limit" to 20.
        for (int i = 0; i < requestKeys.length; i++) {
            map.put(requestKeys[i], values.get(i));
        }
        String requestBodyStr = JSON.toJSONString(map);

        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        // The request runs on the io scheduler and the callbacks run on the main thread, where the
        // view may be updated.
        api.listDriverTask(RequestBody.create(MediaType.parse("application/json"),requestBodyStr)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The cast expects each emitted value to be a fastjson JSONObject.
                        JSONObject jsonObject = (JSONObject) value;
                        handleResponse(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {

                        view.showProgress(false);
                        // 请求失败
                        Log.e("OrderListPresenter", e.toString());
                        // Ends whichever pull-down or pull-up indicator the view started for this
                        // request.
                        view.stopRefreshing();
                        ToastUtils.showToast("获取订单数据失败："+ e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void handleResponse(JSONObject resultJson) {

        Log.e("OrderListPresenter", resultJson.toString());
        // 获取返回的数据
        Task task = JSON.parseObject(resultJson.toString(), Task.class);
        // The whole reply is parsed before the check, and "0".equals sends a missing retcode down
        // the failure branch.
        if ("0".equals(task.getRetcode())) {
            // 0表示成功，显示数据
            view.showTasks(task);
        } else {
            // 获取订单数据失败
            view.stopRefreshing();
            // The failure toast shows the server's retmsg from the parsed Task.
            ToastUtils.showToast("获取订单数据失败：" + task.getRetmsg());
        }
        // 隐藏加载动画
        view.showProgress(false);
    }

    @Override
    public void onDestroy() {
        // Drops the replies still on their way, so none reaches the destroyed view.
        disposables.clear();
    }
}
