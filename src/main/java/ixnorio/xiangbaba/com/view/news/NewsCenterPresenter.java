/*
 * Fetches pages of driver messages for the news list. loadAccessToken reads the saved login
 * account and has to run before loadNewsList, because the token is sent in each request.
 * loadNewsList builds a JSON body from keys paired with values and posts it through Retrofit on an
 * IO thread. The parsed NewsListBean comes back to the view on the main thread. Each subscription
 * is added to a CompositeDisposable, which onDestroy clears.
 */
package ixnorio.xiangbaba.com.view.news;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.bean.NewsListBean;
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

public class NewsCenterPresenter implements NewsCenterContract.Presenter {
    Context context;
    /**
     * Stays null until loadAccessToken runs, and loadNewsList sends whatever it holds.
     */
    String accessToken;
    CompositeDisposable disposables = new CompositeDisposable();
    NewsCenterContract.View view;
    /**
     * Keys are matched to values by index in loadNewsList, so both lists must keep the same length
     * and order, or values.get throws.
     */
    String[] keys = new String[]{"accessToken", "userType", "appId",
            "offset", "limit", "readSign"};

    public NewsCenterPresenter(Context context, NewsCenterView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadAccessToken() {
        LoginAccountBean user = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = user.getAccessToken();
    }

    @Override
    public void loadNewsList(int offset, int limit) {
        // The dialog shown here is removed on both outcomes: in onNewsLoaded on success and in
        // onError on failure. onComplete does nothing.
        view.showProgress(true);

        // values in the same order as keys
        List<Object> values = new ArrayList<>();
        values.add(accessToken);
        values.add(AppConstants.USER_TYPE);
        values.add(AppConstants.APP_ID);
        values.add(offset);
        values.add(limit);
        values.add("");

        // With offset 20 and limit 20, the body holds offset 20 and limit 20 beside the token,
        // user type, app id and an empty readSign. Key order in the HashMap does not matter for a
        // JSON object.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values.get(i));
        }
        String params = JSON.toJSONString(map);

        RetrofitProvider.getRetrofit()
                .create(ApiService.class)
                .listDriverMessage(RequestBody.create(MediaType.parse("application/json"), params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    // Serializes the object back to text and parses it into NewsListBean. Only a
                    // retcode of "0" counts as success. Any other code stops the pull indicators
                    // through hideLoading and toasts the server's retmsg.
                    public void onNewsLoaded(JSONObject obj) {
                        Log.e("NewsCenterPresenter",obj.toString());
                        NewsListBean bean = JSON.parseObject(obj.toString(),NewsListBean.class);
                        if (bean.getRetcode().equals("0")) {
                            view.showNews(bean);
                        } else {
                            view.hideLoading();
                            ToastUtils.showToast("请求消息列表数据失败：" + bean.getRetmsg());
                        }
                        view.showProgress(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        onNewsLoaded((JSONObject) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Covers network and parse failures: it dismisses the dialog, stops the
                        // pull indicators and toasts the exception text.
                        view.showProgress(false);
                        Log.e("NewsCenterPresenter",e.toString());
                        view.hideLoading();
                        ToastUtils.showToast("获取消息列表数据失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the replies still on their way, so none reaches the destroyed view.
        disposables.clear();
    }
}
