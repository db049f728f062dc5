// Stand-in for OkHttpUtils' PostFormBuilder: a POST with the parameters as form fields.
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Sends form fields only, while the OkHttpUtils PostFormBuilder also takes files through addFile
 * and then posts multipart.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public okhttp3.Request buildRequest() {
        if (url == null) {
            throw new IllegalArgumentException("no URL");
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(url).post(form.build()).build();
    }
}
