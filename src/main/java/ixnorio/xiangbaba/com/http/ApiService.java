package ixnorio.xiangbaba.com.http;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.q_2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 底层网络请求
 */

public interface ApiService {
    // 登陆
    @POST("uum/security/login")
    q_2<JSONObject> login(@Body RequestBody body);

    // 任务查询
    @POST("order/driver/listDriverTask")
    q_2<JSONObject> listDriverTask(@Body RequestBody body);

    // 更新任务状态
    @POST("order/driver/updateTaskStatus")
    q_2<JSONObject> updateTaskStatus(@Body RequestBody body);

    // 切换任务
    @POST("order/driver/switchTask")
    q_2<JSONObject> switchTask(@Body RequestBody body);

    // 任务详情
    @POST("order/driver/queryDriverTask")
    q_2<JSONObject> queryDriverTask(@Body RequestBody body);

    //额外费用
    @POST("order/driver/orderOutOfCost")
    q_2<JSONObject> orderOutOfCost(@Body RequestBody body);

    /**
     * Every endpoint is a POST that takes a prebuilt RequestBody and is declared with JSONObject
     * as its result type. Callers do their own mapping into the bean classes.
     */
    @POST("order/driver/orderPayChannelUpload")
    q_2<JSONObject> orderPayChannelUpload(@Body RequestBody body);

    @POST("order/driver/reportInfo")
    q_2<JSONObject> reportInfo(@Body RequestBody body);

    @POST("order/driver/listDriverMessage")
    q_2<JSONObject> listDriverMessage(@Body RequestBody body);

    @POST("order/driver/queryDriverMessage")
    q_2<JSONObject> queryDriverMessage(@Body RequestBody body);

    /**
     * Paths have no leading slash, so Retrofit resolves them relative to BASE_URL. The base URL
     * must end in '/'.
     */
    @POST("uum/security/forgetPassword")
    q_2<JSONObject> forgetPassword(@Body RequestBody body);

    @POST("uum/security/getVcode")
    q_2<JSONObject> getVcode(@Body RequestBody body);

    @POST("location/point/upload")
    q_2<JSONObject> uploadLocationPoint(@Body RequestBody body);

    @POST("location/trace/taskTrace")
    q_2<JSONObject> taskTrace(@Body RequestBody body);

    @POST("bizconfig/oss/aliyunOssInfo")
    q_2<JSONObject> aliyunOssInfo(@Body RequestBody body);

    @POST("uum/member/updateAccountInfo")
    q_2<JSONObject> updateAccountInfo(@Body RequestBody body);
}
