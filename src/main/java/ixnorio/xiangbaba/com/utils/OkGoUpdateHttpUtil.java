package ixnorio.xiangbaba.com.utils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.util.Map;

/**
 * Adapts OkGo requests to the update library's HttpManager, so the update flow can run over OkGo.
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    @Override
    public void asyncGet(String url, Map<String, String> params, final HttpManager.Callback callback) {
        // Parameters go in through params here, while asyncPost turns the whole map into a JSON
        // body; the two methods do not send parameters the same way.
        GetRequest<String> netRequest = (GetRequest<String>) OkGo.<String>a(url).params(params);
        netRequest.execute(new StringCallback() {
            @Override
            public void b(Response<String> response) {
                // super.b runs first so OkGo's own handling still happens before the caller is
                // told.
                super.b(response);
                // The same fixed text is sent whatever the cause, so callers cannot tell one
                // failure from another.
                callback.onError("异常");
            }

            @Override
            public void c(Response<String> response) {
                callback.onResponse(response.c());
            }
        });

    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final HttpManager.Callback callback) {
        // fastjson serializes the entire map into one JSON object.
        PostRequest<String> netRequest = (PostRequest<String>) OkGo.<String>b(url).upJson(JSON.toJSONString(params));
        netRequest.execute(new StringCallback() {
            @Override
            public void b(Response<String> response) {
                super.b(response);
                callback.onError("异常");
            }

            @Override
            public void c(Response<String> response) {
                // The body is logged before it is handed on.
                DebugLog.logDebug(this, "OkGoUpdateHttpUtil:-->" + response.c().toString());
                callback.onResponse(response.c());
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, final HttpManager.FileCallback callBack) {
        // 此处FileCallback会被HttpManager.FileCallback遮蔽，故写全类名
        OkGo.<File>a(url).execute(new com.lzy.okgo.callback.FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // onBefore is relayed only after OkGo's own onStart work has run.
                callBack.onBefore();
            }

            @Override
            public void b(Progress progress) {
                super.b(progress);
                // The fraction and total size are passed on unchanged.
                callBack.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void b(Response<File> response) {
                super.b(response);
                // Every download failure sends the same fixed text, without the response's
                // details.
                callBack.onError("异常");
            }

            @Override
            public void c(Response<File> response) {
                callBack.onResponse(response.c());
            }
        });
    }
}
