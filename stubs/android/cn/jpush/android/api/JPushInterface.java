// Stand-in for JPush's JPushInterface: there is no push service here, so init only marks the
// service started and setAlias keeps the alias the app tags this device with (getAlias()).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static volatile boolean initialized;
    private static volatile String alias;

    private JPushInterface() {
    }

    /** Starts the push service for the application. */
    public static void init(Context context) {
        initialized = true;
    }

    /** Tags this device with alias (the driver's phone number); sequence identifies the call. */
    public static void setAlias(Context context, int sequence, String alias) {
        if (!initialized) {
            Log.w("JPushInterface", "setAlias(" + sequence + ") before init");
        }
        JPushInterface.alias = alias;
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }
}
