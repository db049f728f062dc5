// Stand-in for OkGo's entry point: OkGo.a(url) starts a GET and OkGo.b(url) a POST (minified
// names of get and post), both run over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class OkGo {

    private OkGo() {
    }

    /** A GET request to url. */
    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<T>(url);
    }

    /** A POST request to url. */
    public static <T> PostRequest<T> b(String url) {
        return new PostRequest<T>(url);
    }
}
