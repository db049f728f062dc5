/*
 * Shows a loading DialogFragment under the fixed tag "mLoading" and later finds it by that same
 * tag to remove it, so both methods must keep the tag identical.
 */
package ixnorio.xiangbaba.com.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 加载中fragment的处理类
 */
public class LoadingFragmentUtils {
    /**
     * 去除loading
     */
    public static void removeLoadingFragment(FragmentManager fragmentManager) {
        if (null != fragmentManager) {
            Fragment fragment = fragmentManager.findFragmentByTag("mLoading");
            if (null != fragment) {
                FragmentTransaction mTransaction = fragmentManager.beginTransaction();
                //移除
                mTransaction.remove(fragment);
                //提交
                mTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * 添加loading
     */
    public static void addLoadingFragment(FragmentManager fragmentManager, DialogFragment mLoading) {
        mLoading.show(fragmentManager, "mLoading");
    }
}
