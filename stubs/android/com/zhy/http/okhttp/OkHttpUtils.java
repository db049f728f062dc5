// Stand-in for OkHttpUtils' entry point: get() starts a GET builder and post() a POST form
// builder.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class OkHttpUtils {

    private OkHttpUtils() {
    }

    /** A GET request builder. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A POST form request builder. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
