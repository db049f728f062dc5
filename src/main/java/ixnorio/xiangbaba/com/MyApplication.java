/*
 * Holds the running application in a static field for global context lookup and starts push
 * messaging when the process starts.
 */
package ixnorio.xiangbaba.com;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this assignment runs, getInstance returns null and getContext throws.
        instance = this;
        JPushInterface.init(this);
    }
}
