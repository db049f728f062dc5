/*
 * Runs the update check and the login for the login screen, and reports back through
 * LoginContract.View. checkUpdate posts to the version endpoint and compares the server version
 * with the installed one. It then either shows an update dialog or calls fillSavedAccount, which
 * can start an automatic login. login posts the phone number, password digest and user type as
 * JSON. On success it saves the credentials and the account, sets the push alias and opens
 * HomeActivity. Shared preferences hold the saved credentials, the auto-login flag and the time of
 * the last optional update prompt.
 */
package ixnorio.xiangbaba.com.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import ixnorio.xiangbaba.com.MyApplication;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.utils.DebugLog;
import ixnorio.xiangbaba.com.utils.LoadingDialog;
import ixnorio.xiangbaba.com.utils.Md5Utils;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.OkGoUpdateHttpUtil;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.view.home.HomeActivity;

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

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {

    LoginContract.View view;
    Context context;
    /**
     * Keys are matched to the values built in login by index, so the order phone, password, user
     * type, vcode must match the four adds there.
     */
    String[] requestKeys = {"phoneNum","password","userType","vcode"};
    /**
     * Holds the JSON body of the most recent login request; each call to login overwrites it.
     */
    String requestJson;
    SharedPreferences prefs;

    /**
     * The context is used to start HomeActivity, write the account file and set the push alias.
     * LoginActivity passes itself, and because that is an Activity, startActivity needs no
     * new-task flag.
     */
    public LoginPresenter(Context context, LoginView view){
        this.context = context;
        this.view = view;
        prefs = context.getSharedPreferences(AppConstants.PREFS_NAME,Context.MODE_PRIVATE);
    }

    /**
     * LoginView.onCreateView calls this just before checkUpdate; it does nothing.
     */
    @Override
    public void start() {
    }

    /**
     * LoginView.onDestroy forwards here; it does nothing.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Posts appId and terminal to bizconfig/app/version with LoadingDialog shown around the
     * request. The reply goes through parseJson, and then hasNewApp or noNewApp runs.
     */
    @Override
    public void checkUpdate(final Activity activity){
        Map<String,String> params = new HashMap<>();
        params.put("appId", AppConstants.APP_ID);
        params.put("terminal", AppConstants.USER_TYPE);

        new UpdateAppManager.Builder()
                .setActivity(activity)
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(AppConstants.BASE_URL + "bizconfig/app/version")//检查的网址
                .handleException(new ExceptionHandler() {//自定义异常
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setPost(true)
                .setParams(params)
                .setThemeColor(-21411)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    // Declining an update prompt leads to the same saved-account fill as having no
                    // update, so auto-login can still follow.
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                        view.fillSavedAccount();
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    // Builds the bean from the androidVer object. A JSONException is printed and
                    // the bean is returned with whatever had been set by then.
                    @Override
                    protected UpdateAppBean parseJson(String s) {
                        //最基础的解析
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject object = new JSONObject(s);
                            JSONObject jso = object.getJSONObject("androidVer");
                            String version = jso.getString("version");
                            // Both versions are split on dots and compared as integers part by
                            // part, so each needs at least three numeric parts.
                            String[] networkVer = version.split("\\.");

                            // Stays "0" if the installed package cannot be looked up.
                            String versionName = "0";
                            try {
                                PackageManager packageManager = MyApplication.getInstance().getPackageManager();
                                PackageInfo packageInfo = packageManager.getPackageInfo(MyApplication.getInstance().getPackageName(),0);
                                versionName = packageInfo.versionName;
                            }catch(PackageManager.NameNotFoundException e){
                                e.printStackTrace();
                            }
                            String[] localVer = versionName.split("\\.");

                            DebugLog.logDebug(this,localVer+"]["+networkVer);

                            String type = "0";

                            // Compares major, then minor, then patch. Server 2.1.0 against
                            // installed 2.0.5 gives 2 == 2 and 1 > 0, so the server's type is
                            // used; equal versions leave type at "0".
                            if(Integer.parseInt(networkVer[0]) > Integer.parseInt(localVer[0])
                                    || Integer.parseInt(networkVer[0]) == Integer.parseInt(localVer[0]) && (Integer.parseInt(networkVer[1]) > Integer.parseInt(localVer[1])
                                    || Integer.parseInt(networkVer[1]) == Integer.parseInt(localVer[1]) && Integer.parseInt(networkVer[2]) > Integer.parseInt(localVer[2]))){
                                type = jso.getString("type");
                            }

                            // These fields are read on every path, so a reply missing any of them
                            // ends in the JSONException handler even when no update is offered.
                            String packPath = jso.getString("packPath");
                            String updateLog = jso.getString("updateLog");
                            String length = jso.getString("packSize");
                            // 1 代表提示更新
                            // 2 代表强制更新
                            // 0 代表不更新
                            if("1".equals(type)){
                                // An optional prompt shows at most once per 21600000 ms, which is
                                // six hours. A check two hours after the last prompt gives 7200000
                                // < 21600000, so type becomes "0". With no saved time the default
                                // 0L always passes the window.
                                long userLastCheckUpdateTime = prefs.getLong("checkUpdateTime",0L);
                                if(System.currentTimeMillis() - userLastCheckUpdateTime < 21600000L){
                                    type = "0";
                                }else {
                                    // The prompt time is saved as soon as the window has passed,
                                    // before the user answers, so declining still starts a new
                                    // six-hour wait.
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putLong("checkUpdateTime",System.currentTimeMillis());
                                    editor.apply();
                                }

                                // In this branch "0" can only mean the window suppressed the
                                // prompt, so the bean says "No". Constraint false makes the update
                                // optional.
                                updateAppBean
                                        .setUpdate("0".equals(type) ? "No" : "Yes")
                                        .setNewVersion(jso.getString("version"))
                                        .setApkFileUrl(packPath)
                                        .setUpdateLog(updateLog)
                                        .setTargetSize(length)
                                        .setConstraint(false);
                            }else if("2".equals(type)) {
                                // A forced update ignores the six-hour window. Type is "2" here,
                                // so setUpdate always receives "Yes".
                                updateAppBean
                                        .setUpdate("0".equals(type) ? "No" : "Yes")
                                        .setNewVersion(jso.getString("version"))
                                        .setApkFileUrl(packPath)
                                        .setUpdateLog(updateLog)
                                        .setTargetSize(length)
                                        .setConstraint(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // When type stays "0", no setter runs on this bean.
                        return updateAppBean;
                    }

                    // Shows the update dialog for the bean that parseJson returned.
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        updateAppManager.showDialogFragment();
                    }

                    @Override
                    public void onBefore() {
                        //自定义队请求网络检查更新对话框显示
                        LoadingDialog.showDialog(activity);
                    }

                    @Override
                    public void onAfter() {
                        //关闭对话框
                        LoadingDialog.dismissDialogForActivity(activity);
                    }

                    // With no update to show, the screen moves on to filling the saved
                    // credentials, which can trigger auto-login.
                    @Override
                    public void noNewApp(String msg) {
                        view.fillSavedAccount();
                    }
                });
    }

    /**
     * showLoading(true) is matched by showLoading(false) in both handleLoginResult and onError.
     * Both run on the main thread because of observeOn.
     */
    @Override
    public void login(final String userName, final String pwd){
        view.showLoading(true);

        List<String> requestValues = new ArrayList<>();
        requestValues.add(userName);
        // The saved password is already the digest the server takes (auto-login and the prefilled
        // field send it back), so only a typed password is hashed.
        requestValues.add(pwd.equals(prefs.getString("password", "")) ? pwd : Md5Utils.md5(pwd));
        // The request carries the four keys phoneNum, password, userType and vcode; vcode is
        // always empty on this path.
        requestValues.add(AppConstants.USER_TYPE);
        requestValues.add("");
        Map<String, String> requestParams = new HashMap<>();
        for(int i=0;i<requestKeys.length;i++){
            requestParams.put(requestKeys[i],requestValues.get(i));
        }

        requestJson = JSON.toJSONString(requestParams);

        // A new ApiService is created for each call. The request runs on the io scheduler, and
        // results come back on the main thread, where the view and toasts are updated.
        ApiService apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
        apiService.login(RequestBody.create(MediaType.parse("application/json"), requestJson))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The raw Observer receives Object, so this cast works only if
                    // ApiService.login emits a fastjson JSONObject.
                    @Override
                    public void onNext(Object o) {
                        handleLoginResult((com.alibaba.fastjson.JSONObject) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showLoading(false);
                        Log.e("LoginPresenter",String.valueOf(e.getMessage()));
                        // A message of exactly "timeout" gets a fixed connection-timeout text. Any
                        // other error shows its own message after the same prefix, and a null
                        // message appears as "null".
                        String errorMsg;
                        if("timeout".equals(e.getMessage())){
                            errorMsg = "登录失败：连接超时";
                        }else {
                            errorMsg = "登录失败：" + e.getMessage();
                        }
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onComplete() {

                    }

                    // A retcode of "0" means success; any other value shows the server's retmsg.
                    // Success also needs the account's userType to equal AppConstants.USER_TYPE;
                    // otherwise a toast is shown and nothing is saved.
                    public void handleLoginResult(com.alibaba.fastjson.JSONObject responseJson){
                        Log.d("LoginPresenter",responseJson.toString());
                        view.showLoading(false);
                        if(responseJson.getString("retcode").equals("0")){
                            LoginAccountBean loginAccountBean = JSON.parseObject(responseJson.toString(), LoginAccountBean.class);
                            if (loginAccountBean.getAccount().getUserType().equals(AppConstants.USER_TYPE)) {
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("userName", userName);
                                // Stores the value that was actually sent, the digest, so a later
                                // manual login or auto-login resends it unchanged.
                                editor.putString("password", requestValues.get(1));
                                editor.putBoolean("isAutoLogin",true);
                                editor.apply();

                                // The account is persisted under LOGIN_ACCOUNT_KEY and the push
                                // alias is set to its phone number before HomeActivity starts and
                                // this screen finishes.
                                ObjectFileUtils.writeObjectToFile(context, loginAccountBean, AppConstants.LOGIN_ACCOUNT_KEY);
                                JPushInterface.setAlias(context, 0, loginAccountBean.getAccount().getPhoneNum());
                                context.startActivity(new Intent(context, HomeActivity.class));
                                view.finishView();
                            } else {
                                ToastUtils.showToast("该账号非司机账号！");
                            }
                        }else {
                            ToastUtils.showToast(responseJson.getString("retmsg"));
                        }
                    }
                });
    }

}
