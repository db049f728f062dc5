/*
 * Builds the JSON bodies for the verification-code and password-reset requests, sends them through
 * the ApiService made by RetrofitProvider, and reports results through toasts and calls on the
 * view. start() must run first because it fills appId, which both requests send; the fragment
 * triggers it in onCreateView. Each request runs on the io scheduler and delivers its result on
 * the main thread. There the reply's retcode decides the outcome: "0" means success, and any other
 * value shows retmsg.
 */
package ixnorio.xiangbaba.com.view.forgetpwd;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.utils.Md5Utils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 忘记密码请求的实现类
 */

public class RetrievePasswordPresenterImpl implements RetrievePasswordContract.RetrievePasswordPresenter {

    String appId;

    /**
     * Keys are matched to values by position, so requestCode must add its values in this same
     * order.
     */
    String[] requestKeys={"appId","phoneNum","userType","vcodeType","channel"};
    String vcodeType="3";
    String channel="1";//渠道（固定1）
    String userType=AppConstants.USER_TYPE;
    RetrievePasswordContract.RetrievePasswordView view;
    Context context;

    public RetrievePasswordPresenterImpl(Context context, RetrievePasswordFragment view){
        this.context=context;
        this.view=view;
    }

    @Override
    public void start(){
        // Falls back to "1" when AppConstants.APP_ID is null or empty; otherwise that value is
        // used unchanged.
        if (AppConstants.APP_ID!=null&&!AppConstants.APP_ID.equals("")){
            appId=AppConstants.APP_ID;
        }else{
            appId="1";
        }
    }


    @Override
    public void requestCode(String phoneNum) {

        List<String> requestVues=new ArrayList<>();

        requestVues.add(appId);
        requestVues.add(phoneNum);
        requestVues.add(userType);
        requestVues.add(vcodeType);
        requestVues.add(channel);

        // Pairs entries by index 0 to 4: for example, requestKeys[1] "phoneNum" gets the phone
        // entry and requestKeys[4] "channel" gets "1". fastjson then serialises the map to a JSON
        // object string.
        Map map=new HashMap();
        for (int i = 0; i <requestKeys.length ; i++) {
            map.put(requestKeys[i],requestVues.get(i));
        }

        //把参数封装成json类型
        String jsonRequest= JSON.toJSONString(map);

        ApiService service=RetrofitProvider.getRetrofit().create(ApiService.class);

        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonRequest);

        service.getVcode(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            public void handleResponse(JSONObject responseObject){
                // Only failures are reported here; a "0" retcode shows nothing, since the fragment
                // has already started its countdown.
                if (!responseObject.getString("retcode").equals("0")){
                    ToastUtils.showToast("请求验证码失败："+responseObject.getString("retmsg"));
                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((JSONObject) o);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("RetrievePasswordPresent",e.toString());
                // Network and parsing failures end here, with the exception text shown in a toast;
                // this request showed no loading dialog, so none is hidden.
                ToastUtils.showToast("网络请求错误："+e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void resetPassword(String phoneNum, String verificationCode, String newPassword) {
        // The loading dialog shown here is removed on every outcome: in handleResponse for any
        // retcode, and in onError.
        view.showLoading(true);

        String[] keys=new String[]{"appId","phoneNum","userType","vcode","newPwd"};

        List<String> requestVues=new ArrayList<>();

        requestVues.add(appId);
        requestVues.add(phoneNum);
        requestVues.add(userType);
        requestVues.add(verificationCode);
        // Only the Md5Utils.md5 digest of the new password goes into the body, under newPwd.
        requestVues.add(Md5Utils.md5(newPassword));

        Map map=new HashMap();
        for (int i = 0; i <keys.length ; i++) {
            map.put(keys[i],requestVues.get(i));
        }

        String jsonRequest=JSON.toJSONString(map);

        ApiService service=RetrofitProvider.getRetrofit().create(ApiService.class);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json"),jsonRequest);
        service.forgetPassword(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>(){

            @Override
            public void onSubscribe(Disposable d) {

            }

            public void handleResponse(JSONObject responseObject){
                view.showLoading(false);

                if (responseObject.getString("retcode").equals("0")){
                    ToastUtils.showToast("修改密码成功");
                    // close() finishes the hosting activity, which ends the recovery screen after
                    // a successful reset.
                    view.close();

                }else{
                    ToastUtils.showToast("修改密码失败："+responseObject.getString("retmsg"));

                }
            }

            @Override
            public void onNext(Object o) {
                handleResponse((JSONObject)o);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("RetrievePasswordPresent",e.toString());
                view.showLoading(false);

                ToastUtils.showToast("修改密码失败："+e.toString());
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Called from the fragment's onDestroyView; it performs no work.
     */
    @Override
    public void onDestroy(){

    }

}
