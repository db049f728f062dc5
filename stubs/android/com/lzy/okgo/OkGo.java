// Stand-in for OkGo's entry point: OkGo.get(url) starts a GET and OkGo.post(url) a POST, both run
// over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    /** A GET request to url. */
    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }

    /** A POST request to url. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<T>(url);
    }
}
