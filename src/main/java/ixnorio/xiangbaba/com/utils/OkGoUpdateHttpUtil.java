/*
 * Implements the update library's HttpManager on top of OkGo, turning each OkGo callback into the
 * matching HttpManager callback. GET sends the map as query parameters. POST serializes the map to
 * a JSON body with fastjson. download saves the file under the given path and name, reporting the
 * start, the progress and the result. Every failure reaches the caller as the same fixed message,
 * without the response or the exception.
 */
package ixnorio.xiangbaba.com.utils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

public class OkGoUpdateHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callback) {
        OkGo.<String>get(url).params(params).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                // super.onError runs first so OkGo's own handling still happens before the caller
                // is told.
                super.onError(response);
                callback.onError("异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }
        });

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callback) {
        // Unlike the GET path, the map is sent as a JSON body rather than as request parameters.
        OkGo.<String>post(url).upJson(JSON.toJSONString(params)).execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onError("异常");
            }

            @Override
            public void onSuccess(Response<String> response) {
                DebugLog.logDebug(this, "OkGoUpdateHttpUtil:-->" + response.body().toString());
                callback.onResponse(response.body());
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callBack) {
        // 此处FileCallback会被HttpManager.FileCallback遮蔽，故写全类名
        OkGo.<File>get(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // Runs before the transfer begins, so the caller can prepare its progress display.
                callBack.onBefore();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // fraction is the share downloaded so far and totalSize the full size, both passed
                // on unchanged.
                callBack.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                callBack.onError("异常");
            }

            @Override
            public void onSuccess(Response<File> response) {
                callBack.onResponse(response.body());
            }
        });
    }
}
