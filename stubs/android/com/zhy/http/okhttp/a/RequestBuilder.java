// Stand-in for OkHttpUtils' request builder base: URL (a(String)) and parameters (a(Map));
// a() builds the call.
package com.zhy.http.okhttp.a;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<B extends RequestBuilder<B>> {

    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    @SuppressWarnings("unchecked")
    public B a(String url) {
        this.url = url;
        return (B) this;
    }

    @SuppressWarnings("unchecked")
    public B a(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (B) this;
    }

    /** The call for the OkHttp request built from the URL and parameters. */
    public RequestCall a() {
        return new RequestCall(this);
    }

    /** The OkHttp request; throws IllegalArgumentException for a bad URL. */
    public abstract okhttp3.Request buildRequest();
}
