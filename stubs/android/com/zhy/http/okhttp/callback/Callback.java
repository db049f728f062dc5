// Stand-in for OkHttpUtils' callback base: parses the response on the network thread and is told
// of start, progress, result and error on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    /** On the main thread, before the request is sent. */
    public void onBefore(Request request, int id) {
    }

    /** On the main thread: download progress, from 0 to 1, of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** On the network thread: reads a successful response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** On the main thread: response is null when none came back. */
    public abstract void onError(Call call, Response response, Exception e, int id);

    /** On the main thread: the parsed result. */
    public abstract void onResponse(T response, int id);

    /** A message naming the failure: the HTTP status if there was a response, and the exception. */
    protected String errorMessage(Exception e, Response response) {
        StringBuilder message = new StringBuilder();
        if (response != null) {
            message.append("HTTP ").append(response.code()).append(' ').append(response.message());
        }
        if (e != null) {
            if (message.length() > 0) {
                message.append(": ");
            }
            message.append(e.getClass().getSimpleName());
            if (e.getMessage() != null) {
                message.append(' ').append(e.getMessage());
            }
        }
        return message.toString();
    }
}
