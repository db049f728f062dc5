// Stand-in for OkHttpUtils' entry point: b() starts a GET builder and c() a POST form builder
// (minified names of get and post).
package com.zhy.http.okhttp;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** A GET request builder. */
    public static com.zhy.http.okhttp.a.a b() {
        return new com.zhy.http.okhttp.a.a();
    }

    /** A POST form request builder. */
    public static com.zhy.http.okhttp.a.d c() {
        return new com.zhy.http.okhttp.a.d();
    }
}
