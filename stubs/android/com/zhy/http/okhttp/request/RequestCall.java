// Stand-in for OkHttpUtils' RequestCall: execute(callback) runs the request on OkHttp and tells
// the callback of start, progress and result on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The request id handed to the callbacks; the app sets none. */
    private static final int ID = 0;

    private final OkHttpRequestBuilder<?> builder;

    public RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /**
     * The library's execute calls onBefore on the caller's thread and lets a malformed URL's
     * IllegalArgumentException reach the caller. In this stub onBefore always runs on the main
     * thread, and a bad URL goes to onError with a null call and a null response.
     */
    public <T> void execute(final Callback<T> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send(callback);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    send(callback);
                }
            });
        }
    }

    private <T> void send(final Callback<T> callback) {
        okhttp3.Request request;
        try {
            request = builder.buildRequest();
        } catch (IllegalArgumentException e) {
            callback.onError(null, null, e, ID);
            return;
        }
        callback.onBefore(request, ID);
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, null, e, ID);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                T result = null;
                Exception failure = null;
                try {
                    if (response.isSuccessful()) {
                        result = callback.parseNetworkResponse(response, ID);
                    } else {
                        failure = new IOException("unsuccessful response");
                    }
                } catch (Exception e) {
                    failure = e;
                } finally {
                    response.close();
                }
                final T parsed = result;
                final Exception error = failure;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            callback.onResponse(parsed, ID);
                        } else {
                            callback.onError(call, response, error, ID);
                        }
                    }
                });
            }
        });
    }
}
