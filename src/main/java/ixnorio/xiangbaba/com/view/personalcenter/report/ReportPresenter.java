/*
 * Submits a fuel report. onStart reads the access token and tenant id from the saved login
 * account. submitReport shows the loading dialog, nests the form values under driverReport beside
 * the token and the app constants, and posts the JSON through ApiService. The reply comes back on
 * the main thread, where the loading dialog is removed on a reply or an error. A success closes
 * the screen, and a failure leaves the form filled for another try.
 */
package ixnorio.xiangbaba.com.view.personalcenter.report;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportPresenter implements ReportContract.Presenter {
    Context context;
    /**
     * Both come from onStart and stay null until it runs; tenantId goes into every report.
     */
    String accessToken,tenantId;
    ReportContract.View view;

    public ReportPresenter(Context context,ReportView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onStart() {
        LoginAccountBean loginAccountBean = ObjectFileUtils.readObjectFromFile(context, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = loginAccountBean.getAccessToken();
        tenantId = loginAccountBean.getAccount().getTenantId();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void submitReport(String s_mileage, String s_siteName, String s_model,
                             String s_oilAmount, String s_carLicense, String s_reportTime) {
        // Shown before the request is built, so each path back from the server must hide it again.
        view.showLoading(true);

        Map<String, Object> baseInfo = new HashMap<>();
        baseInfo.put("accessToken", accessToken);
        baseInfo.put("userType", AppConstants.USER_TYPE);
        baseInfo.put("appId", AppConstants.APP_ID);
        // Form names differ from wire keys: mileage goes out as driveKm and the license as
        // plateNum. The report time is reformatted by DateUtils before sending.
        Map<String, Object> reportInfo = new HashMap<>();
        reportInfo.put("reportTime", DateUtils.formatDateTime(s_reportTime));
        reportInfo.put("tenantId", tenantId);
        reportInfo.put("siteName", s_siteName);
        reportInfo.put("model", s_model);
        reportInfo.put("oilAmount", s_oilAmount);
        reportInfo.put("plateNum", s_carLicense);
        reportInfo.put("driveKm", s_mileage);
        baseInfo.put("driverReport", reportInfo);
        String infoJson = JSON.toJSONString(baseInfo);
        // the logged body leaves out the access token
        Log.e("ReportPresenter", JSON.toJSONString(reportInfo));
        RequestBody postBody = RequestBody.create(MediaType.parse("application/json"), infoJson);
        // Runs the call on an IO thread and delivers its result on the main thread, so the view
        // calls and toasts below run on the UI thread.
        RetrofitProvider.getRetrofit().create(ApiService.class)
                .reportInfo(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject value) {
                        handleResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also hide the loading dialog first; otherwise it would stay over
                        // the form.
                        view.showLoading(false);
                        Log.e("ReportPresenter",e.toString());
                        ToastUtils.showToast("上报失败："+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(JSONObject jsonObject){
                        view.showLoading(false);
                        Log.e("ReportPresenter",jsonObject.toString());
                        // Only a retcode of "0" counts as success, and then the host activity
                        // finishes. Any other code keeps the form open and shows retmsg.
                        if(jsonObject.getString("retcode").equals("0")){
                            ToastUtils.showToast("上报成功!");
                            view.finishActivity();
                        }else{
                            ToastUtils.showToast("上报失败："+jsonObject.getString("retmsg"));
                        }
                    }
                });
    }
}
