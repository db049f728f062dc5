/*
 * Fragment for the personal-center screen. It shows the avatar, opens a photo popup for viewing or
 * replacing it, starts the report, feedback, guide and about screens, and confirms cache clearing
 * or logout. onCreateView binds the views with ButterKnife, builds the dialog and popup in
 * initViews and then asks the presenter for its data, so setPresenter must be called before the
 * view is created. Bound layout clicks arrive in click. Clicks inside the dialog and popup arrive
 * in onClick, because initViews registers the fragment as their listener. The presenter reports a
 * new avatar back through showAvatar.
 */
package ixnorio.xiangbaba.com.view.personalcenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.EventBus;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.EventImgMessage;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.utils.ActivityCollector;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.view.LoginActivity;
import ixnorio.xiangbaba.com.view.personalcenter.aboutus.AboutUsActivity;
import ixnorio.xiangbaba.com.view.personalcenter.feedback.FeedbackActivity;
import ixnorio.xiangbaba.com.view.personalcenter.report.ReportActivity;
import ixnorio.xiangbaba.com.view.web.HtmlViewActivity;
import ixnorio.xiangbaba.com.widget.PhotoShowActivity;

public class PersonCenterView extends Fragment implements View.OnClickListener, PersonalCenterContract.AvatarView {

    /**
     * Injected by the hosting activity through setPresenter and used from onCreateView onward.
     */
    PersonalCenterContract.PersonalCenterPresenter presenter;
    /**
     * Full-screen popup with the view, replace and cancel choices, built once in initViews.
     */
    PopupWindow popupWindow;
    @BindView(R.id.titleTv)
    TextView title;
    /**
     * These three texts belong to the shared confirm dialog: click rewrites them before each show,
     * and onClick reads confirmText to tell the two uses apart.
     */
    TextView contentText;
    TextView confirmText;
    TextView cancelText;
    Dialog confirmDialog;
    @BindView(R.id.photoImg)
    ImageView photoImg;
    /**
     * Kept as the anchor for showing the popup at the bottom.
     */
    View rootView;
    /**
     * Passed to the picture picker's forResult. The picked image comes back through the activity's
     * onActivityResult, which hands it to the presenter.
     */
    private final int requestCode = 1089;
    /**
     * Stays empty until a stored or newly set avatar URL exists; while it is empty, lookPhoto
     * opens nothing.
     */
    String avatarUrl = "";

    private void initViews() {
        title.setText("个人中心");
        // Needs a saved login account with a non-null account object. A null or empty stored URL
        // leaves avatarUrl unchanged.
        LoginAccountBean loginAccountBean = ObjectFileUtils.readObjectFromFile(getActivity(), AppConstants.LOGIN_ACCOUNT_KEY);
        if (loginAccountBean.getAccount().getAvatarUrl() != null && !loginAccountBean.getAccount().getAvatarUrl().equals("")) {
            avatarUrl = loginAccountBean.getAccount().getAvatarUrl();
        }
        // Uses the app logo both while the image loads and when the load fails.
        Glide.with(this).load(avatarUrl).apply(new RequestOptions().placeholder(R.mipmap.ic_logo).error(R.mipmap.ic_logo)).into(photoImg);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_remind_dialog, null);
        contentText = dialogView.findViewById(R.id.contentTv);
        cancelText = dialogView.findViewById(R.id.cancelTv);
        confirmText = dialogView.findViewById(R.id.confirmTv);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // One dialog serves both the clear-cache prompt and the logout prompt.
        confirmDialog = new AlertDialog.Builder(getActivity()).setView(dialogView).create();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_change_photo, null);
        TextView lookPhoto = view.findViewById(R.id.lookPhoto);
        TextView changePhoto = view.findViewById(R.id.photoAlbum);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        changePhoto.setOnClickListener(this);
        lookPhoto.setOnClickListener(this);
        // Full size, with no background drawable and outside touches off, so the popup covers the
        // screen and is closed through its own buttons or the back key.
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setAnimationStyle(R.style.popAnim);
    }

    /**
     * Called by the activity for the back key. A showing popup is dismissed first; otherwise the
     * activity finishes, which also happens for any other key code that reaches here.
     */
    public void handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PersonCenterView() {

    }

    public void setPresenter(PersonalCenterContract.PersonalCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Receives the nine layout clicks wired by the generated binding.
     */
    @OnClick({R.id.changePhotoLayout, R.id.leftToolbarImg, R.id.reportLayout, R.id.userGuide, R.id.feedbackLayout,
            R.id.aboutUsLayout, R.id.cleanCacheLayout, R.id.loginOut, R.id.photoImg})
    void click(View view) {
        switch (view.getId()) {
            // The avatar image and the change-photo row both toggle the popup.
            case R.id.photoImg:
            case R.id.changePhotoLayout:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.leftToolbarImg:
                getActivity().finish();
                break;
            case R.id.reportLayout:
                startActivity(new Intent(getActivity(), ReportActivity.class));
                break;
            case R.id.feedbackLayout:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.userGuide:
                startActivity(new Intent(getActivity(), HtmlViewActivity.class)
                        .putExtra("url", AppConstants.USER_GUIDE_URL)
                        .putExtra("title", "用户指南"));
                break;
            case R.id.aboutUsLayout:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            // Clear cache and logout fill the same dialog with different texts. The confirm label
            // set here, "清除" or "确定", picks the action in onClick.
            case R.id.cleanCacheLayout:
                contentText.setText("确定清除本地缓存数据？");
                confirmText.setText("清除");
                cancelText.setText("取消");
                confirmDialog.show();
                break;
            case R.id.loginOut:
                contentText.setText("您确定要退出吗？");
                confirmText.setText("确定");
                cancelText.setText("取消");
                confirmDialog.show();
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmTv:
                confirmDialog.dismiss();
                // The label chosen in click decides the branch: "清除" clears the cache through the
                // presenter, and any other label logs out.
                if (confirmText.getText().equals("清除")) {
                    presenter.clearCache();
                } else {
                    // Logout turns off auto-login in the shared preferences, opens the login
                    // screen and then finishes every activity tracked by ActivityCollector, in
                    // that order.
                    SharedPreferences preferences = getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isAutoLogin", false);
                    editor.apply();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ActivityCollector.finishAll();
                }
                break;
            case R.id.cancelTv:
                confirmDialog.dismiss();
                break;
            case R.id.cancel:
                popupWindow.dismiss();
                break;
            case R.id.photoAlbum:
                popupWindow.dismiss();
                // Opens a single-image gallery with camera, compression and a 1:1 crop. create is
                // given the activity, so the result is delivered to the activity's
                // onActivityResult under requestCode.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .enableCrop(false)// 是否裁剪 true or false
                        .maxSelectNum(1)//// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .compress(true)// 是否压缩 true or false
                        .isGif(false)// 是否显示gif图片 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(1, 1)//裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .forResult(requestCode);//结果回调onActivityResult code
                break;
            case R.id.lookPhoto:
                // The viewer opens only for a non-empty URL; the popup closes either way.
                if (avatarUrl != null && !(avatarUrl.equals(""))) {
                    startActivity(new Intent(getActivity(), PhotoShowActivity.class).putExtra("pics", avatarUrl));
                }
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    public void showAvatar(String avatarUrl) {
        // Stored so that a later "view photo" shows the new image.
        this.avatarUrl = avatarUrl;
        Glide.with(this).load(avatarUrl).into(photoImg);
        EventImgMessage eventImgMessage = new EventImgMessage();
        eventImgMessage.setHeaderImg(this.avatarUrl);
        // Posted on the default EventBus, so any screen subscribed to EventImgMessage can update
        // its header image.
        EventBus.getDefault().post(eventImgMessage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initViews, which uses the bound title and photoImg. The
        // presenter's initData runs only after the dialog and popup exist.
        rootView = inflater.inflate(R.layout.fragment_person_center_view, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        presenter.initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the fragment is destroyed.
        presenter.onDestroy();
    }
}
