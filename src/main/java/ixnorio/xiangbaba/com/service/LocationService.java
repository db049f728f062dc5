/*
 * Runs a foreground service that records location fixes while a task is set and uploads them in
 * batches every 20 seconds. onCreate starts the upload thread, sets up and starts the location
 * client, reads the stored login, and enters the foreground. onStartCommand sets the task fields
 * from the intent. The listener turns each good fix into a map in locationPoints. The thread calls
 * uploadLocations, which posts those maps together with the login and task ids as one JSON body.
 * The request's callbacks then remove the sent maps. locationPoints and the task fields are shared
 * by the listener, the upload thread and onStartCommand.
 */
package ixnorio.xiangbaba.com.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LocationService extends Service {

    /**
     * Looked up on first use in buildNotification. channelCreated keeps the channel from being
     * created a second time during this instance.
     */
    NotificationManager notificationManager = null;
    boolean channelCreated = false;

    public AMapLocationClientOption locationOption = null;
   public AMapLocationClient locationClient = null;

    /**
     * Set once by loadLoginInfo and sent with every batch. userId goes out under the key driverId.
     */
    String accessToken;
    String userId;
    String appId;
    String orderId;
    String taskId;
    String taskStatus;
    String userType;
    Thread locationThread;
    /**
     * Cleared in onDestroy to end the upload loop. The thread stops only after its current sleep
     * and upload finish.
     */
    boolean running = true;

    /**
     * Filled by the location callback and read by the upload thread, hence synchronized. The points
     * sent are removed on both success and error, so a failed batch is dropped, not retried, and
     * fixes taken while a batch is on its way wait for the next one.
     */
    List<Map<String, Object>> locationPoints = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            //aMapLocation：定位信息类
            if (aMapLocation != null) {
                // Fixes are kept only when the lookup succeeded, orderId is set and taskId is
                // non-empty. Fixes taken before onStartCommand supplies a task are dropped, not
                // stored.
                if (aMapLocation.getErrorCode() == 0 && orderId != null && taskId != null && !taskId.equals("")) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("speed", aMapLocation.getSpeed());
                    map.put("direct", aMapLocation.getBearing());
                    map.put("height", aMapLocation.getAltitude());
                    map.put("accuracy", aMapLocation.getAccuracy());
                    // Longitude comes first. For example, 116.4 and 39.9 give "116.4,39.9".
                    map.put("coord", aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
                    map.put("locTime", aMapLocation.getTime() + "");
                    map.put("status", taskStatus);
                    map.put("taskId", taskId);
                    locationPoints.add(map);
                } else if (aMapLocation.getErrorCode() != 0) {
                    //定位失败
                    Log.e("LocationService", "获取位置失败：" + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset here so that the new thread's loop runs, whatever value this field held before.
        running = true;
        // 每20秒上传一次缓存的定位点
        locationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // The sleep comes before the upload, so the first batch goes out about 20
                        // seconds after onCreate. An interrupt lands in the catch and the loop
                        // keeps going.
                        Thread.sleep(20000);
                        uploadLocations();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        locationThread.start();
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //设置定位回调监听
        locationClient.setLocationListener(locationListener);
        //初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        //启用传感器
        locationOption.setSensorEnable(true);
        //设置定位场景为出行
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

        // Uses the same id 2001 as the later startForeground call, so both refer to one
        // notification slot. buildNotification is called a second time there.
        locationClient.enableBackgroundLocation(2001, buildNotification());

        //给定位客户端对象设置定位参数
        if (null != locationClient) {
            locationClient.setLocationOption(locationOption);
            //先停止再启动定位
            locationClient.stopLocation();
            locationClient.startLocation();
        }
        //加载登录信息
        loadLoginInfo();
        // Called last, after loadLoginInfo. If the stored login is missing, loadLoginInfo fails
        // before this line is reached.
        startForeground(2001, buildNotification());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        //销毁定位客户端
        if (null != locationClient) {
            locationClient.stopLocation();
            // true also removes the background-location notification that enableBackgroundLocation
            // showed.
            locationClient.disableBackgroundLocation(true);
            locationClient.onDestroy();
        }
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            taskId = intent.getStringExtra("taskId");
            orderId = intent.getStringExtra("orderId");
            taskStatus = intent.getStringExtra("taskStatus");
        }
        // Asks the system to restart the service after it is killed and hand this intent back. The
        // restarted instance then gets its task fields again through this method.
        return START_REDELIVER_INTENT;
    }

    private void loadLoginInfo() {
        // The login must already be saved under LOGIN_ACCOUNT_KEY. Both the token and the
        // account's userId are read from it without a null check.
        LoginAccountBean loginAccountBean = ObjectFileUtils.readObjectFromFile(this, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = loginAccountBean.getAccessToken();
        userId = loginAccountBean.getAccount().getUserId();
        appId = AppConstants.APP_ID;
        userType = AppConstants.USER_TYPE;
    }

    private void uploadLocations() {
        // Skips the request while no points are waiting or no task is set. The points stay queued
        // for a later tick.
        if (locationPoints.size() == 0 || taskId == null || taskId.equals("")) {
            return;
        }
        // Keys and values are paired by index in the loop below, so the order of the add calls
        // must match this array, with the points last.
        String[] keys = new String[]{"accessToken", "userType", "appId", "orderId", "taskId", "driverId", "points"};
        List<Object> values = new ArrayList<>();
        values.add(accessToken);
        values.add(userType);
        values.add(appId);
        values.add(orderId);
        values.add(taskId);
        values.add(userId);
        // A copy, so fixes added while the request is built or on its way are not sent or removed.
        final List<Map<String, Object>> sentPoints = new ArrayList<>(locationPoints);
        values.add(sentPoints);
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values.get(i));
        }
        String json = JSON.toJSONString(map);
        Log.d("LocationService",json);
        // The request runs on the io scheduler and its callbacks run on the main thread. The loop
        // thread returns at once and does not wait for the reply.
        RetrofitProvider.getRetrofit().create(ApiService.class).uploadLocationPoint(RequestBody.create(MediaType.parse("application/json"), json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        locationPoints.removeAll(sentPoints);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // removeAll matches by map equality, so a newer fix whose map equals a
                        // sent one is removed too.
                        locationPoints.removeAll(sentPoints);
                        Log.d("LocationService",jsonObject.toString());
                    }
                });
    }

    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        // Android O and later require a channel. The channel id is the package name, and the
        // channel is created at most once during this instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O及以上需要通知渠道
            if (null == notificationManager) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if (!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "BackgroundLocation",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // build() exists from Jelly Bean on. Older releases use the deprecated getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }

}
