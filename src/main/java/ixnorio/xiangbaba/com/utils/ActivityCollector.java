/*
 * Keeps a static list of activities so they can be finished together. It also offers two helpers:
 * a null check that throws, and a one-step fragment add and commit. Activities enter the list
 * through addActivity and leave through removeActivity. finishAll calls finish on every non-null
 * entry still listed. The list is public and static, shared by every caller.
 */
package ixnorio.xiangbaba.com.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理类，用于关闭应用内全部activity
 */
public class ActivityCollector {
    /**
     * Holds each activity at most once, because addActivity checks contains first.
     */
    public static List<Activity> activities = new ArrayList<>();

    /**
     * 判断对象是否是null的工具方法，为null时抛出NullPointerException
     * @param obj 判断的对象
     * @param <T> 对象的类型
     * @return 传入的对象本身
     */
    public static <T> T requireNonNull(T obj){
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    /**
     * 向Activity列表中添加Activity信息
     * @param activity 添加的activity信息
     */
    public static void addActivity(Activity activity) {
        // Skips an activity that is already listed, so adding it twice leaves one entry, and one
        // removeActivity call clears it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 把fragment放入指定容器并提交
     * @param fragmentManager fragment的管理者
     * @param fragment fragment子类
     * @param frameId 容器控件的存放id
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int frameId){
        ActivityCollector.requireNonNull(fragmentManager);
        ActivityCollector.requireNonNull(fragment);
        FragmentTransaction fragmentTran = fragmentManager.beginTransaction();
        fragmentTran.add(frameId,fragment);
        fragmentTran.commit();
    }

    /**
     * 移除一个指定的Activity
     * @param activity 需要移除的Activity
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束列表内所有Activity的方法
     */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (null != activity)
                activity.finish();
        }
    }
}
