package ixnorio.xiangbaba.com.utils;

import android.util.Log;

/**
 * logcat打印工具
 */
public class DebugLog {
    /**
     *
     * @param c the object
     * @param msg 打印的信息
     */
    public static void logDebug(Object c, Object msg) {
        // This logs at error level. c must not be null, because its runtime class name builds the
        // tag.
        Log.e("myDebug:" + c.getClass().getName(), "" + msg);
    }
}
