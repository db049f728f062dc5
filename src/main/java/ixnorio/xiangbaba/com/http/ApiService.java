/*
 * Declares the backend endpoints as a Retrofit interface, from which Retrofit builds an
 * implementation at runtime. Every method sends an HTTP POST to a path relative to the base URL,
 * takes a ready-made RequestBody, and returns an RxJava Observable of a fastjson JSONObject. No
 * request is sent until that Observable is subscribed.
 */
package ixnorio.xiangbaba.com.http;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 底层网络请求
 */

public interface ApiService {
    // 登陆
    @POST("uum/security/login")
    Observable<JSONObject> login(@Body RequestBody body);

    // 任务查询
    @POST("order/driver/listDriverTask")
    Observable<JSONObject> listDriverTask(@Body RequestBody body);

    // 更新任务状态
    @POST("order/driver/updateTaskStatus")
    Observable<JSONObject> updateTaskStatus(@Body RequestBody body);

    // 切换任务
    @POST("order/driver/switchTask")
    Observable<JSONObject> switchTask(@Body RequestBody body);

    // 任务详情
    @POST("order/driver/queryDriverTask")
    Observable<JSONObject> queryDriverTask(@Body RequestBody body);

    //额外费用
    @POST("order/driver/orderOutOfCost")
    Observable<JSONObject> orderOutOfCost(@Body RequestBody body);

    /**
     * Like every method here, this one passes its body through untouched, so the caller chooses
     * the media type and encoding.
     */
    @POST("order/driver/orderPayChannelUpload")
    Observable<JSONObject> orderPayChannelUpload(@Body RequestBody body);

    @POST("order/driver/reportInfo")
    Observable<JSONObject> reportInfo(@Body RequestBody body);

    // 意见反馈
    @POST("order/driver/feedback")
    Observable<JSONObject> feedback(@Body RequestBody body);

    @POST("order/driver/listDriverMessage")
    Observable<JSONObject> listDriverMessage(@Body RequestBody body);

    @POST("order/driver/queryDriverMessage")
    Observable<JSONObject> queryDriverMessage(@Body RequestBody body);

    @POST("uum/security/forgetPassword")
    Observable<JSONObject> forgetPassword(@Body RequestBody body);

    @POST("uum/security/getVcode")
    Observable<JSONObject> getVcode(@Body RequestBody body);

    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL and keeps that
     * URL's path when it ends in a slash.
     */
    @POST("location/point/upload")
    Observable<JSONObject> uploadLocationPoint(@Body RequestBody body);

    @POST("location/trace/taskTrace")
    Observable<JSONObject> taskTrace(@Body RequestBody body);

    @POST("bizconfig/oss/aliyunOssInfo")
    Observable<JSONObject> aliyunOssInfo(@Body RequestBody body);

    @POST("uum/member/updateAccountInfo")
    Observable<JSONObject> updateAccountInfo(@Body RequestBody body);
}
