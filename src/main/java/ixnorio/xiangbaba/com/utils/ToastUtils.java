/*
 * Shows a short toast through the application context; msg + "" prints null as "null".
 */
package ixnorio.xiangbaba.com.utils;

import android.widget.Toast;

import ixnorio.xiangbaba.com.MyApplication;

/**
 * 此类用于处理吐司的封装类
 */
public class ToastUtils {
    public static void showToast(Object msg) {
        Toast.makeText(MyApplication.getContext(), msg+"", Toast.LENGTH_SHORT).show();
    }
}
