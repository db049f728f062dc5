/*
 * Fetches one message's detail for the news detail screen. loadAccessToken reads the saved login
 * account and keeps its access token; loadDetail then posts that token, the fixed user type and
 * app id, and the message id as a JSON body, and the reply is handled on the main thread. A reply
 * whose retcode is "0" is parsed whole into a NewsDetailBean and shown; any other code, or a
 * failed request, shows a toast. loadAccessToken must run before loadDetail, otherwise the
 * accessToken field is still null when the body is built.
 */
package ixnorio.xiangbaba.com.view.news;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.bean.NewsDetailBean;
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

/**
 * 消息详情界面的Presenter
 */

public class NewsDetailPresenter implements NewsDetailContract.Presenter {

    Context context;
    NewsDetailContract.View view;
    /**
     * Keys are paired by index with the values list built in loadDetail, so both must keep the
     * same order and length.
     */
    String[] requestKeys = {"accessToken","userType","appId","messageId"};
    String accessToken;
    /**
     * Collects the subscription of each request in onSubscribe, so that onDestroy can drop them
     * all in one call.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void loadAccessToken() {
        // 读取本地存储的登录账号的信息，包含accessToken
        LoginAccountBean account = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        // The token is read once and cached; a token saved after this call is not used until
        // loadAccessToken runs again.
        accessToken = account.getAccessToken();
    }

    public NewsDetailPresenter(Context context, NewsDetailView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadDetail(String messageId) {
        // Values are added in requestKeys order; for example, index 3 pairs "messageId" with the
        // messageId argument.
        List<Object> values = new ArrayList<>();
        values.add(accessToken);
        values.add(AppConstants.USER_TYPE);//userType
        values.add(AppConstants.APP_ID);//appId
        values.add(messageId);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < requestKeys.length; i++) {
            map.put(requestKeys[i], values.get(i));
        }
        // HashMap gives the JSON object no fixed key order, which the body does not depend on.
        String requestBodyStr = JSON.toJSONString(map);
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can update the view directly.
        api.queryDriverMessage(RequestBody.create(MediaType.parse("application/json"),requestBodyStr)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The cast expects the API to emit fastjson JSONObject values.
                        handleResponse((JSONObject) value);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failed request hides the progress indicator, then logs the exception
                        // and shows its toString in a toast.
                        view.showProgress(false);
                        // 请求失败
                        Log.e("NewsDetailPresenter", e.toString());
                        ToastUtils.showToast("获取消息详情信息失败："+ e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void handleResponse(JSONObject resultJson) {

        Log.e("NewsDetailPresenter", resultJson.toString());
        // Success is decided by the string retcode, and only "0" counts.
        if (resultJson.getString("retcode").equals("0")) {
            // 0表示成功，获取返回的数据
            NewsDetailBean newsDetailBean = JSON.parseObject(resultJson.toString(), NewsDetailBean.class);
            // 显示详情
            view.showDetail(newsDetailBean);
        } else {
            // Any other code shows the server's retmsg in the toast.
            ToastUtils.showToast("获取消息详情信息失败：" + resultJson.getString("retmsg"));
        }
        // Runs after both outcomes, so the indicator is hidden whether the detail was shown or
        // not.
        view.showProgress(false);
    }

    @Override
    public void onDestroy() {
        // Drops the replies still on their way, so none reaches the destroyed view.
        disposables.clear();
    }
}
