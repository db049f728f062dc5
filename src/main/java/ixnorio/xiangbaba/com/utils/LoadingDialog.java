/*
 * Manages one progress dialog, shared by the whole app through a static field and tied to the
 * activity that opened it. Showing it again for the same owner updates the open dialog in place.
 * Showing it for another activity cancels the old dialog and builds a new one.
 * dismissDialogForActivity closes it only when the given activity owns it. The field is cleared
 * after cancel, so the next show builds a fresh dialog.
 */
package ixnorio.xiangbaba.com.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * dialog的展示类
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    private static final String TAG = "b";

    /**
     * Throws even when reached by reflection, since every member is static.
     */
    private LoadingDialog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 去除dialog
     */
    public static void dismissDialog() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                // cancel also runs the OnCancelListener set by the last show call.
                dialog.cancel();

                dialog = null;
            }
        }
    }

    public static void showDialog(Activity activity) {
        showDialogWithMessage(activity, "加载中", false, null);
    }

    /**
     * dialog展示的工具方法
     * @param activity 当前页面
     * @param message  提示信息
     * @param cancelable 是否可以取消
     * @param cancelListener 取消时的监听
     */
    public static void showDialogWithMessage(Activity activity, String message,
                                             boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if (null != activity) {
            // A finishing activity gets no dialog, and the shared dialog is left as it was.
            if (!activity.isFinishing()) {
                if (null == dialog) {
                    dialog = new ProgressDialog(activity);
                    dialog.setMessage(message);
                    dialog.setOwnerActivity(activity);
                    dialog.setOnCancelListener(cancelListener);
                    dialog.setCancelable(cancelable);
                } else {
                    // 如果当前已经有了dialog 并且当前的dialog就是本activity dialog
                    if (activity.equals(dialog.getOwnerActivity())) {
                        dialog.setMessage(message);
                        dialog.setCancelable(cancelable);
                    } else {
                        dismissDialog();

                        dialog = new ProgressDialog(activity);
                        dialog.setMessage(message);
                        dialog.setCancelable(cancelable);
                        dialog.setOwnerActivity(activity);
                    }
                    // Set in both branches, so passing null removes a listener left from an
                    // earlier call.
                    dialog.setOnCancelListener(cancelListener);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    public static void dismissDialogForActivity(Activity activity) {
        if (null != dialog) {
            if (dialog.isShowing()) {
                // Compares by reference, so a dialog opened by a different activity stays open.
                if (dialog.getOwnerActivity() == activity) {
                    dialog.cancel();

                    dialog = null;
                }
            }
        }
    }

}
