// Stand-in for the update-app library's UpdateAppManager (built by its Builder): checks the
// update URL through the app's HttpManager, hands the answer to the app's callback, and shows the
// update dialog that downloads the new APK.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, whose update dialog is a DialogFragment and whose APK download runs in a
 * service with a notification, this stub shows a plain AlertDialog, downloads through the
 * HttpManager itself and shows progress only as the dialog's message.
 */
public class UpdateAppManager {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final Map<String, String> params;
    private final boolean post;
    private final int themeColor;
    private final IUpdateDialogFragmentListener ignoreListener;
    private final ExceptionHandler exceptionHandler;

    /** The bean of the last check that found a new version; showDialogFragment() shows it. */
    private UpdateAppBean updateApp;
    private AlertDialog dialog;
    private File downloadedApk;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        params = builder.params != null ? builder.params : new HashMap<String, String>();
        post = builder.post;
        themeColor = builder.themeColor;
        ignoreListener = builder.ignoreListener;
        exceptionHandler = builder.exceptionHandler;
    }

    /**
     * Checks for a new version: callback.onBefore() before the request, callback.onAfter() once it
     * is back, then callback.hasNewApp(bean, this) when the parsed bean says "Yes",
     * callback.noNewApp(message) otherwise or on failure.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback result = new HttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                callback.onAfter();
                onChecked(json, callback);
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        try {
            if (post) {
                httpManager.asyncPost(updateUrl, params, result);
            } else {
                httpManager.asyncGet(updateUrl, params, result);
            }
        } catch (RuntimeException e) {
            report(e);
            callback.onAfter();
            callback.noNewApp(String.valueOf(e.getMessage()));
        }
    }

    private void onChecked(String json, UpdateCallback callback) {
        UpdateAppBean parsed;
        try {
            parsed = callback.parseJson(json);
        } catch (RuntimeException e) {
            report(e);
            callback.noNewApp(String.valueOf(e.getMessage()));
            return;
        }
        if (parsed != null && parsed.isUpdate()) {
            updateApp = parsed;
            callback.hasNewApp(parsed, this);
        } else {
            callback.noNewApp("没有新版本");
        }
    }

    /**
     * Shows the update dialog for the version the last check found: "升级" downloads the APK and
     * installs it; "取消" (only when the update is not forced) tells the ignore listener.
     */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        final boolean forced = updateApp.isConstraint();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateApp.getNewVersion() != null ? "发现新版本 " + updateApp.getNewVersion() : "发现新版本")
                .setMessage(describe())
                .setPositiveButton("升级", null)
                .setCancelable(!forced);
        if (!forced) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    ignored();
                }
            });
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    ignored();
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Set after show() so a click does not close the dialog: it then shows the download.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadedApk != null) {
                    install(downloadedApk);
                } else {
                    download();
                }
            }
        });
        if (themeColor != 0) {
            update.setTextColor(themeColor);
            Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (cancel != null) {
                cancel.setTextColor(themeColor);
            }
        }
    }

    private String describe() {
        StringBuilder text = new StringBuilder();
        if (updateApp.getTargetSize() != null && !updateApp.getTargetSize().isEmpty()) {
            text.append("新版本大小：").append(updateApp.getTargetSize()).append("\n\n");
        }
        if (updateApp.getUpdateLog() != null) {
            text.append(updateApp.getUpdateLog());
        }
        return text.toString();
    }

    private void ignored() {
        if (ignoreListener != null) {
            ignoreListener.onUpdateNotifyDialogCancel(updateApp);
        }
    }

    private void download() {
        final Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.setEnabled(false);
        // This stub has no builder setting for the download folder, unlike the library's
        // setTargetPath: the APK always goes to the app's external Downloads files folder, or to a
        // Downloads folder under the internal files directory when external storage is
        // unavailable.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(activity.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        String fileName = Uri.parse(updateApp.getApkFileUrl()).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update.apk";
        }
        HttpManager.FileCallback progress = new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                dialog.setMessage("正在下载…");
            }

            @Override
            public void onProgress(float fraction, long total) {
                dialog.setMessage("正在下载 " + Math.round(fraction * 100) + "%");
            }

            @Override
            public void onError(String error) {
                dialog.setMessage("下载失败：" + error);
                update.setText("重试");
                update.setEnabled(true);
            }

            @Override
            public void onResponse(File file) {
                downloadedApk = file;
                dialog.setMessage("下载完成：" + file.getName());
                update.setText("安装");
                update.setEnabled(true);
                install(file);
            }
        };
        try {
            httpManager.download(updateApp.getApkFileUrl(), dir.getAbsolutePath(), fileName, progress);
        } catch (RuntimeException e) {
            report(e);
            progress.onError(String.valueOf(e.getMessage()));
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), APK_MIME_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file URIs may not leave the app on this system.
            report(e);
            dialog.setMessage("下载完成，请手动安装：" + apk.getAbsolutePath());
        }
    }

    private void report(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /** Builder of the update manager. */
    public static class Builder {

        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private Map<String, String> params;
        private boolean post;
        private int themeColor;
        private IUpdateDialogFragmentListener ignoreListener;
        private ExceptionHandler exceptionHandler;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /** The version check's URL. */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** The parameters sent with the version check. */
        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** True: the version check is a POST (HttpManager.asyncPost); false: a GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        /** The dialog's button colour (an ARGB int). */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Told when the user cancels the update dialog. */
        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener ignoreListener) {
            this.ignoreListener = ignoreListener;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        /** Builds the update manager; activity, HttpManager and URL are required. */
        public UpdateAppManager build() {
            if (activity == null || httpManager == null || updateUrl == null) {
                throw new IllegalStateException("update check needs an activity, an HttpManager and a URL");
            }
            return new UpdateAppManager(this);
        }
    }
}
