/*
 * Runs the home screen: a content fragment driven by a presenter, and a left drawer whose header
 * shows the stored login account's avatar and phone number and links to orders, news and the
 * personal center. initView does the setup in a fixed order: notification prompt, keep-screen-on,
 * permission request, header, event bus registration, toolbar and drawer toggle, and finally
 * finding or adding the HomeView fragment and wiring a HomePresenter to it. One onClick serves
 * both the header rows and the notification dialog's buttons. A sticky EventBus event can replace
 * the avatar until onDestroy unregisters. Back closes an open drawer first and otherwise needs a
 * second press to exit.
 */
package ixnorio.xiangbaba.com.view.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.base.BaseActivity;
import ixnorio.xiangbaba.com.bean.EventImgMessage;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.utils.ActivityCollector;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.utils.ToastUtils;
import ixnorio.xiangbaba.com.utils.ValueFormatter;
import ixnorio.xiangbaba.com.view.news.NewsCenterActivity;
import ixnorio.xiangbaba.com.view.order.OrderListActivity;
import ixnorio.xiangbaba.com.view.personalcenter.PersonalCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Left drawer, always opened and closed at GravityCompat.START; filled by
     * HomeActivity_ViewBinding before initView runs.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.leftToolbarImg)
    ImageView leftToolbarImg;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @BindView(R.id.titleTv)
    TextView title;

    /**
     * Created in initView once the fragment is known, so it is null before then.
     */
    HomePresenter presenter;
    /**
     * Reassigned on every showBadge call.
     */
    TextView badgeTv;
    @BindView(R.id.badge_view_btn)
    Button badgeViewBtn;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }



    /**
     * Set in initHeader and reused by onMessageEvent, which loads a new avatar into the same view.
     */
    CircleImageView avatarView;

    /**
     * Header rows that route their clicks to onClick through this activity.
     */
    LinearLayout personLayout, newsLayout, orderLayout;

    /**
     * Read from file in initHeader, which calls getAccount() on it with no null check, so a stored
     * login account is a precondition of this screen.
     */
    LoginAccountBean loginAccount;

    /**
     * Tag that lets onRequestPermissionsResult recognise the reply to requestPermissions.
     */
    private int requestCode = 1088;

    /**
     * Both badges get the same count. The text view is looked up in the navigation header on every
     * call rather than kept from initHeader.
     */
    public void showBadge(int count) {
        // A new QBadgeView is bound on each call, to the toolbar button here and to the header
        // view below.
        new QBadgeView(this).bindTarget(badgeViewBtn).setBadgeNumber(count).setBadgeTextSize(7.0F, true).setGravityOffset(0.0F, 0.0F, true);
        badgeTv = navigationView.getHeaderView(0).findViewById(R.id.badge_view_tv);
        new QBadgeView(this).bindTarget(badgeTv).setBadgeNumber(count).setBadgeTextSize(7.0F, true).setGravityOffset(0.0F, 0.0F, true);
    }

    /**
     * Fills the first navigation header view and hooks up its three rows; needs the stored account
     * for both the avatar URL and the phone number.
     */
    private void initHeader() {
        loginAccount = ObjectFileUtils.readObjectFromFile(this, AppConstants.LOGIN_ACCOUNT_KEY);
        View headerView = navigationView.getHeaderView(0);
        TextView headerTv = headerView.findViewById(R.id.headerTv);

        personLayout = headerView.findViewById(R.id.personLayout);
        newsLayout = headerView.findViewById(R.id.newsLayout);
        orderLayout = headerView.findViewById(R.id.orderLayout);
        personLayout.setOnClickListener(this);
        newsLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        avatarView = headerView.findViewById(R.id.imageView);
        // The logo is shown while the avatar loads and also if loading fails.
        Glide.with(this)
                .load(loginAccount.getAccount().getAvatarUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_logo).error(R.mipmap.ic_logo))
                .into(avatarView);
        headerTv.setText(ValueFormatter.toStringOrDefault(loginAccount.getAccount().getPhoneNum()));
    }


    /**
     * One unmet check out of the four is enough to send the request; the reply comes back through
     * onRequestPermissionsResult tagged with requestCode.
     */
    private void requestPermissions() {
        // Only location and storage are requested, although four permissions are checked
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /**
     * Assigned only when notifications are off; its cancel and confirm clicks come from its own
     * views, so it is set whenever onClick reaches those cases.
     */
    Dialog dialog;

    /**
     * Does nothing if notifications are enabled; otherwise setCancelable(false) leaves the two
     * buttons as the only way to close the dialog.
     */
    private void showNotificationDialog() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.view_remind_dialog, null);
            TextView contentTv = dialogView.findViewById(R.id.contentTv);
            TextView cancelTv = dialogView.findViewById(R.id.cancelTv);
            TextView confirmTv = dialogView.findViewById(R.id.confirmTv);
            cancelTv.setText("取消");
            confirmTv.setText("确定");
            contentTv.setText("您还没有开启消息通知，点击确定设置允许消息提醒！");
            cancelTv.setOnClickListener(this);
            confirmTv.setOnClickListener(this);
            dialog = new AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create();
            dialog.show();
        }
    }

    @Override
    protected void initView() {
        showNotificationDialog();
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestPermissions();
        initHeader();
        // After initHeader, because a pending sticky avatar is delivered at once into avatarView.
        EventBus.getDefault().register(this);
        title.setText("司机");
        leftToolbarImg.setImageResource(R.drawable.center);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this,
                drawer,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // Reuses a fragment already in the container, such as one restored after the activity is
        // recreated, so a second HomeView is not added.
        HomeView homeView = (HomeView) getSupportFragmentManager().findFragmentById(R.id.content);
        if (homeView == null) {
            homeView = new HomeView();
            ActivityCollector.addFragment(getSupportFragmentManager(), homeView, R.id.content);
        }
        // The link goes both ways: the presenter receives the view here, and the view receives the
        // presenter two lines down.
        presenter = new HomePresenter(this, homeView);
        presenter.setActivity(this);
        homeView.setPresenter(presenter);
    }

    /**
     * Only the toolbar image is bound to this handler; it opens the drawer with animation.
     */
    @OnClick({R.id.leftToolbarImg})
    void click(View view) {
        if (view.getId() == R.id.leftToolbarImg) {
            drawer.openDrawer(GravityCompat.START, true);
        }
    }

    /**
     * Starting at 0 makes the first press always show the toast, since the elapsed time is then
     * the full current clock.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // A second press within two seconds leaves the app
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }


    }


    /**
     * Shared by the three header rows and the dialog's two buttons.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.orderLayout:
                intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.newsLayout:
                intent = new Intent(this, NewsCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.personLayout:
                intent = new Intent(this, PersonalCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.cancelTv:
                dialog.dismiss();
                break;
            case R.id.confirmTv:
                dialog.dismiss();
                // Open the system notification settings of this app
                intent = new Intent();
                // API 26 and later take the package under the platform extra key; API 21 to 25
                // take package name and uid extras; older versions open the app details page
                // instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                // Starts the settings screen in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
        // Runs after every case, so a dialog button click also closes the drawer.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Being sticky, the last posted EventImgMessage is delivered as soon as this activity
     * registers; POSTING runs the handler on the thread that posted it.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onMessageEvent(EventImgMessage message) {
        if (message != null) {
            Glide.with(this)
                    .load(message.getHeaderImg())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_logo).error(R.mipmap.ic_logo))
                    .into(avatarView);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The parameter shadows the field, so this.requestCode is needed to compare against 1088.
        if (requestCode == this.requestCode) {
            if (grantResults.length > 0) {
                int locationGrant = grantResults[0];
            }
            if (grantResults.length > 2) {
                int storageGrant = grantResults[1];
            }
            if (grantResults.length > 3) {
                int phoneGrant = grantResults[2];
            }
        }
    }
}
