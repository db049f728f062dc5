/*
 * Reacts to JPush broadcasts by their action. A registration logs the new id and a custom message
 * is only logged. A received notification posts a newTask event on the default EventBus. A tapped
 * notification opens the order detail screen for the taskId in its extras. onReceive chooses the
 * branch from the intent action and passes the intent's extras Bundle to the two private handlers,
 * which read fixed JPush keys from it.
 */
package ixnorio.xiangbaba.com.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.bean.EventTaskMessage;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class CustomReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush_CustomReceiver";

    /**
     * Only filled lazily in onReceive when it is still null. Nothing else in this class reads it.
     */
    private NotificationManager notificationManager;

    /**
     * 收到通知时通知任务列表刷新
     */
    private void handleNotificationReceived(Context context, Bundle bundle) {
        Log.d(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Log.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        Log.d(TAG, "extras : " + bundle.getString("cn.jpush.android.EXTRA"));
        // Posted whatever the extras hold. Subscribers on the default EventBus get an
        // EventTaskMessage with null as its first argument and "newTask" as its second.
        EventBus.getDefault().post(new EventTaskMessage(null, "newTask"));
    }

    private void handleNotificationOpened(Context context, Bundle bundle) {
        String content = bundle.getString("cn.jpush.android.EXTRA");
        JSONObject jsonObject = JSON.parseObject(content);
        // A detail screen opens only when the extras carry a type and a non-empty taskId.
        // Otherwise, missing extras included, the tap only logs the content.
        if (jsonObject != null && jsonObject.getString("type") != null
                && jsonObject.getString("taskId") != null && !jsonObject.getString("taskId").equals("")) {
            // A delete-type push with a usable taskId only shows a toast saying the message is no
            // longer valid, and no screen opens.
            if (jsonObject.getString("type").equals("delete")) {
                ToastUtils.showToast("当前消息已失效！");
            } else {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("taskId", jsonObject.getString("taskId"));
                // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP
                // clears the screens above an existing OrderDetailActivity in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
        // Runs after either branch, so every tap, valid or not, leaves the raw extras string in
        // the log.
        Log.d(TAG, "收到的内容：" + content);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Any other action matches no branch and is ignored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "用户注册成功，接收Registration Id : " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接收到推送下来的通知");
            handleNotificationReceived(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        }
    }
}
