package ixnorio.xiangbaba.com.utils;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adapts OkHttpUtils requests to the update library's HttpManager, as the OkGo variant does.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // The builder is cast to a concrete type before the parameters are attached; that cast
        // throws if the builder has another type.
        com.zhy.http.okhttp.a.a getBuilder = (com.zhy.http.okhttp.a.a) OkHttpUtils.b().a(url);
        getBuilder.a(params);
        // The request id passed back to the callbacks is not used.
        getBuilder
                .a()
                .b(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // The exception and the response both go into the message, so the caller
                        // gets more than fixed text.
                        callBack.onError(a(e, response));
                    }

                });

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // The cast works as it does in asyncGet; if the builder has another type, it throws.
        com.zhy.http.okhttp.a.d postFormBuilder = (com.zhy.http.okhttp.a.d) OkHttpUtils.c().a(url);
        postFormBuilder.a(params);
        postFormBuilder
                .a()
                .b(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Failures are reported the same way as in asyncGet.
                        callBack.onError(a(e, response));
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callBack) {
        OkHttpUtils.b()
                .a(url)
                .a()
                .b(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Progress and total are relayed unchanged.
                        callBack.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(a(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // super.onBefore must run before the caller is notified.
                        super.onBefore(request, id);
                        callBack.onBefore();
                    }
                });
    }
}
