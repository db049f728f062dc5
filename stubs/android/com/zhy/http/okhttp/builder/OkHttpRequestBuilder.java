// Stand-in for OkHttpUtils' OkHttpRequestBuilder, the request builder base: url(String) and
// params(Map); build() builds the call.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (T) this;
    }

    /** The call for the OkHttp request built from the URL and parameters. */
    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The OkHttp request; throws IllegalArgumentException for a bad URL. */
    public abstract okhttp3.Request buildRequest();
}
