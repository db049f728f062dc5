// Stand-in for the update-app library's HttpManager: the HTTP adapter the update check and the
// APK download run through (the app implements it over OkGo and over OkHttpUtils).
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callback);

    void asyncPost(String url, Map<String, String> params, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);

    /** Result of a GET or POST. */
    interface Callback {
        /** The response body. */
        void onResponse(String result);

        /** The request failed; the text says why. */
        void onError(String error);
    }

    /** Progress and result of a download. */
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
