/*
 * Backs the personal center screen. clearCache empties Glide's memory cache at once, then Glide's
 * disk cache and the internal and external cache directories on an io thread, and toasts the
 * outcome. An avatar change starts in onActivityResult with the picked picture and runs one chain:
 * fetch storage settings, upload the file, record the new URL on the server, then on the main
 * thread save it into the stored account and show it. Every subscription joins one
 * CompositeDisposable that onDestroy clears.
 */
package ixnorio.xiangbaba.com.view.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.bean.OssConfigBean;
import ixnorio.xiangbaba.com.http.ApiService;
import ixnorio.xiangbaba.com.http.RetrofitProvider;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Changes the avatar (OSS config, upload to OSS, then the account's new URL) and clears the caches.
 * initData must have run first, because the token and the saved account are read only there.
 */
public class PersonCenterPresenter implements PersonalCenterContract.PersonalCenterPresenter {
    PersonalCenterActivity activity;
    PersonalCenterContract.AvatarView view;
    /**
     * Loaded in initData and written back to the account file after a successful avatar change.
     */
    LoginAccountBean loginAccountBean;
    String accessToken;
    /**
     * The URL of the avatar being uploaded, set on the io thread before the account update.
     */
    String avatarUrl;
    /**
     * Collects the cache and avatar subscriptions so onDestroy can drop them together.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public PersonCenterPresenter(PersonalCenterActivity activity, PersonCenterView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void initData() {
        loginAccountBean = ObjectFileUtils.readObjectFromFile(activity, AppConstants.LOGIN_ACCOUNT_KEY);
        accessToken = loginAccountBean.getAccessToken();
    }

    @Override
    public void clearCache() {
        // Glide's memory cache is cleared on the main thread, its disk cache and the files on io.
        Glide.get(activity).clearMemory();
        // Glide accepts clearMemory only on the main thread and clearDiskCache only off it, hence
        // the split around this callable.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Glide.get(activity).clearDiskCache();
                // Both directories go through deleteFiles, which tolerates the null that
                // getExternalCacheDir returns when external storage is unavailable.
                deleteFiles(activity.getCacheDir());
                deleteFiles(activity.getExternalCacheDir());
                // True is emitted only when every step returns; an exception from any step goes to
                // onError and its toast instead.
                return true;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Boolean value) {
                        ToastUtils.showToast("清除缓存成功!");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PersonCenterPresenter", e.toString());
                        ToastUtils.showToast("清除缓存失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes what the directory holds, the directory itself stays.
     */
    private void deleteFiles(File dir) {
        // A null dir, a plain file or an unreadable directory yields null here and ends the
        // recursion, so one method handles files and folders.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Contents go first because File.delete removes a directory only when it is empty; the
            // result of delete is not checked.
            deleteFiles(file);
            file.delete();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, and cancelled or failed picks, are ignored.
        if (requestCode != 1089 || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
        // An OK result with no picked picture is reported rather than uploaded.
        if (images.isEmpty()) {
            ToastUtils.showToast("读取图片失败");
            return;
        }
        // Only the first picked image is uploaded, from its compressed file path.
        uploadAvatar(images.get(0).getCompressPath());
    }

    /**
     * The body every request here starts from: the account's credentials.
     */
    private Map<String, Object> baseInfo() {
        // A new map on every call, so adding avatarUrl for the update leaves the settings
        // request's body untouched.
        Map<String, Object> map = new HashMap<>();
        map.put("accessToken", accessToken);
        map.put("userType", AppConstants.USER_TYPE);
        map.put("appId", AppConstants.APP_ID);
        return map;
    }

    private void uploadAvatar(final String path) {
        // Matched by showLoading(false) in both onNext and onError.
        activity.showLoading(true);
        final ApiService apiService = RetrofitProvider.getRetrofit().create(ApiService.class);
        // The settings request runs on io; flatMap then chains the upload and the account update
        // onto its answer, so a failure at any step ends in onError.
        apiService.aliyunOssInfo(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(baseInfo())))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        OssConfigBean ossConfig = JSON.parseObject(jsonObject.toString(), OssConfigBean.class);
                        // A retcode other than "0" aborts the chain by throwing, and onError
                        // toasts the server's message.
                        if (!"0".equals(ossConfig.getRetcode())) {
                            throw new IllegalStateException(ossConfig.getRetmsg());
                        }
                        // The object is stored under prefix + file name; its URL is the bucket
                        // domain followed by that key. The upload runs here, on the io thread.
                        String objectKey = ossConfig.getPrefix() + new File(path).getName();
                        OSSClient ossClient = new OSSClient(activity.getApplicationContext(), ossConfig.getEndpoint(),
                                new OSSPlainTextAKSKCredentialProvider(ossConfig.getAccessKeyId(), ossConfig.getAccessKeySecret()));
                        // putObject blocks until the upload finishes and throws on failure, so the
                        // server hears of the URL only after the file is stored.
                        ossClient.putObject(new PutObjectRequest(ossConfig.getBucketName(), objectKey, path));
                        // onNext reads the URL from this field, not from the update answer; the
                        // chain emits only after this assignment.
                        avatarUrl = ossConfig.getBucketDomain() + objectKey;
                        Map<String, Object> map = baseInfo();
                        map.put("avatarUrl", avatarUrl);
                        return apiService.updateAccountInfo(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(map)));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // The spinner is hidden before the retcode check, so every answer clears
                        // it.
                        activity.showLoading(false);
                        if ("0".equals(jsonObject.getString("retcode"))) {
                            // The saved account keeps the new URL, so the next screens show it.
                            loginAccountBean.getAccount().setAvatarUrl(avatarUrl);
                            ObjectFileUtils.writeObjectToFile(activity, loginAccountBean, AppConstants.LOGIN_ACCOUNT_KEY);
                            view.showAvatar(avatarUrl);
                            ToastUtils.showToast("头像修改成功!");
                        } else {
                            // The saved account and the shown avatar stay unchanged when the
                            // server rejects the update.
                            ToastUtils.showToast("头像修改失败：" + jsonObject.getString("retmsg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.showLoading(false);
                        Log.e("PersonCenterPresenter", e.toString());
                        ToastUtils.showToast("头像修改失败：" + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Results that arrive after the screen is gone are dropped.
        disposables.clear();
    }
}
