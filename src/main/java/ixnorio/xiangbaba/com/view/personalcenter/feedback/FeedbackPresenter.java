/*
 * Sends the user's feedback text to the server. onStart loads the access token from the saved
 * login account. submitFeedback builds a JSON body from that token, the app constants and the
 * text, posts it through ApiService on an IO thread, and shows a toast with the outcome on the
 * main thread. onStart must run before any submit, or the token sent is null.
 */
package ixnorio.xiangbaba.com.view.personalcenter.feedback;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresenter implements FeedbackContract.Presenter {
    Context context;
    FeedbackContract.View view;
    /**
     * Filled by onStart and null until then.
     */
    String accessToken;

    /**
     * The view arrives as the concrete FeedbackView but is stored as FeedbackContract.View.
     */
    public FeedbackPresenter(Context context,FeedbackView feedbackView) {
        this.context = context;
        this.view = feedbackView;
    }

    @Override
    public void onStart() {
        // The token of the saved login account is read once and reused for every submit.
        LoginAccountBean loginAccountBean = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = loginAccountBean.getAccessToken();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitFeedback(String desc) {
        // The body is one flat JSON object with the keys accessToken, userType, appId and content,
        // which fastjson serialises from the map in one call.
        Map<String, Object> baseInfo = new HashMap<>();
        baseInfo.put("accessToken", accessToken);
        baseInfo.put("userType", AppConstants.USER_TYPE);
        baseInfo.put("appId", AppConstants.APP_ID);
        baseInfo.put("content", desc);
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(baseInfo));
        // The ApiService proxy is created on each submit. The request runs on an IO thread and its
        // callbacks come back on the main thread, where the toasts are shown.
        RetrofitProvider.getRetrofit().create(ApiService.class)
                .feedback(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject value) {
                        Log.e("FeedbackPresenter", value.toString());
                        // Only a retcode equal to "0" counts as success; the form stays either way.
                        if ("0".equals(value.getString("retcode"))) {
                            ToastUtils.showToast("提交成功，感谢您的反馈!");
                        } else {
                            // A failure reply appends the server's retmsg to the failure message.
                            ToastUtils.showToast("提交失败：" + value.getString("retmsg"));
                        }
                    }

                    // Network and parsing errors arrive here instead of onNext, and the
                    // throwable's text is shown to the user.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("FeedbackPresenter", e.toString());
                        ToastUtils.showToast("提交失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
