// Stand-in for OkGo's callback base: turns the OkHttp response into the result type (on the
// network thread) and is told of start, progress, success (onSuccess) and error (onError) on the
// main thread.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** On the main thread, before the request is sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** On the main thread: the call succeeded. */
    public abstract void onSuccess(Response<T> response);

    /** On the main thread: the call failed. */
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed, code " + response.code(), response.getException());
    }

    /** On the main thread: download progress. */
    public void downloadProgress(Progress progress) {
    }

    /** On the network thread: reads the successful response into the result. */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
