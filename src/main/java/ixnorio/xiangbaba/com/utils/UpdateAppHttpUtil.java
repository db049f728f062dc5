/*
 * Implements the update library's HttpManager with OkHttpUtils, forwarding each OkHttpUtils
 * callback to the matching HttpManager callback. GET and POST both pass the map through the
 * builder's params and return the body as a string. download writes the file to the given path and
 * name, reporting the start, the progress and the resulting File. Errors reach the caller through
 * errorMessage, built from the exception and the response.
 */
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

public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // The int id argument is not forwarded; only the error text reaches the
                        // caller.
                        callBack.onError(errorMessage(e, response));
                    }

                });

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callBack) {
        // Unlike OkGoUpdateHttpUtil, the POST sends the map as request parameters, not as a JSON
        // body.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        callBack.onResponse(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(errorMessage(e, response));
                    }
                });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callBack) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallBack(path, fileName) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress and total pass through unchanged from FileCallBack.
                        callBack.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        callBack.onError(errorMessage(e, response));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // Called with the File already written to path/fileName.
                        callBack.onResponse(response);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        // super.onBefore runs first, so the base class's handling happens before
                        // the caller is told the download is starting.
                        super.onBefore(request, id);
                        callBack.onBefore();
                    }
                });
    }
}
