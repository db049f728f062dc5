/*
 * Runs the driver's home screen end to end with Robolectric. Each test logs in against a freshly
 * seeded server and waits until the current task is loaded and the loading dialog is gone. It then
 * taps buttons, dialogs and popups, and checks both the screen and the task fields the server
 * stores. Helpers read pager pages by position, walk a task one status step through its confirm
 * dialog, switch the current task and reach the overage and payment popups. The last tests call
 * single rules directly: an invalid task status, event-driven reloads and price formatting.
 */
package ixnorio.xiangbaba.com.view.home;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.amap.api.maps.model.*;
import com.amap.api.navi.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.adapter.TaskViewPagerAdapter;
import ixnorio.xiangbaba.com.bean.*;
import ixnorio.xiangbaba.com.service.LocationService;
import ixnorio.xiangbaba.com.utils.QrCodeUtils;
import ixnorio.xiangbaba.com.view.home.qrcode.QRCodeActivity;
import ixnorio.xiangbaba.com.view.news.NewsCenterActivity;
import ixnorio.xiangbaba.com.view.order.OrderListActivity;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;
import ixnorio.xiangbaba.com.view.personalcenter.PersonalCenterActivity;
import q.rorbin.badgeview.QBadgeView;
import stubserver.StubServer;

/** The home screen from login, against the stand-in server. Pages: 1002, 1001 (current), 1003, 1005, 1004. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    StubServer server;
    /**
     * Set by login; it stays null when a test never logs in, which tearDown checks before
     * unregistering.
     */
    HomeActivity home;
    HomeView view;

    @Before
    public void setUp() {
        server = freshServer();
    }

    @After
    public void tearDown() { // EventBus outlives the test
        if (home != null) {
            EventBus.getDefault().unregister(view);
            EventBus.getDefault().unregister(home);
        }
    }

    private void login(String phone, String password) {
        home = loginToHome(phone, password);
        // HomeView is the fragment in R.id.content; the tests reach its views, dialogs and popups
        // through it.
        view = (HomeView) home.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void loginDriver() {
        login(DRIVER, DRIVER_PWD);
        // The task detail arrives by request, so the wait also requires the loading dialog to be
        // gone, leaving no request in flight.
        await("current task", () -> view.taskDetail != null && idle());
    }

    private boolean idle() {
        // The loading dialog is a fragment tagged mLoading; its absence is the tests' sign that no
        // request is running.
        return home.getSupportFragmentManager().findFragmentByTag("mLoading") == null;
    }

    /** Waits until the server holds the value and the app's requests that follow are done. */
    private void awaitTask(final String id, final String key, final String value) {
        // Both parts are needed: the server may store the value before the app has finished
        // reloading its screen from it.
        await(id + " " + key + " " + value, () -> value.equals(server.task(id).getString(key)) && idle());
    }

    private View page(int position) { // the pager's children are not in position order
        // Reads the adapter's private pageViews list, whose order follows the pager positions.
        return ReflectionHelpers.<List<View>>getField(view.pagerAdapter, "pageViews").get(position);
    }

    private TextView button() {
        // The task action button of the page now shown; its label changes with the task status.
        return page(view.taskViewPager.getCurrentItem()).findViewById(R.id.out_car_btn);
    }

    /**
     * One status step: tap the task button, which must open dialog, confirm with the given button,
     * then wait until the server holds the new status for task id.
     */
    private void step(Dialog dialog, int confirm, String id, String status) {
        click(button());
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(confirm));
        awaitTask(id, "status", status);
    }

    private void switchTo(int position, String id) {
        // Waits for any reload first, so the page at position is in its final form before its
        // button is tapped.
        await("reload", this::idle);
        click(page(position).findViewById(R.id.out_car_btn));
        // Confirming the switch dialog makes the page's task current, which the server records as
        // switchStatus 1.
        click(view.switchDialog.findViewById(R.id.switchConfirm));
        awaitTask(id, "switchStatus", "1");
    }

    private View form(int id) {
        return view.overTripPopup.getContentView().findViewById(id);
    }

    private View pay(int id) {
        return view.payPopup.getContentView().findViewById(id);
    }

    private void tapForm(int id) {
        click(button());
        // The form is not shown at once, so the tap on one of its controls waits until it is
        // showing.
        await("overage form", () -> view.overTripPopup.isShowing());
        click(form(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int badge(View target) {
        // QBadgeView is attached to the parent's overlay, as the first child of the overlay's
        // private view group.
        ViewGroup overlay = ReflectionHelpers.getField(((ViewGroup) target.getParent()).getOverlay(), "mOverlayViewGroup");
        return ((QBadgeView) overlay.getChildAt(0)).getBadgeNumber();
    }

    private static boolean fromServer(Drawable d) {
        // The header starts with the app logo; any bitmap drawable not created from that resource
        // counts as an avatar loaded from the server.
        return d instanceof BitmapDrawable && shadowOf(((BitmapDrawable) d).getBitmap()).getCreatedFromResId() != R.mipmap.ic_logo;
    }

    private String nextStarted() {
        // Consumes the next started activity, so consecutive calls see each start in turn.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerHeaderBadgeMenuNotificationPromptAndBack() {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are turned off so the home screen shows its prompt dialog, which is
        // checked further down.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        loginDriver();
        View header = home.navigationView.getHeaderView(0);
        assertEquals(DRIVER, text(header.findViewById(R.id.headerTv)));
        await("avatar", () -> fromServer(home.avatarView.getDrawable()));
        final Drawable first = home.avatarView.getDrawable();
        EventImgMessage avatar = new EventImgMessage();
        avatar.setHeaderImg(server.baseUrl() + "driver-oss/avatar/10001.png?v=2");
        // A sticky post reaches the current screen now and stays for any subscriber that registers
        // later.
        EventBus.getDefault().postSticky(avatar);
        await("new avatar", () -> home.avatarView.getDrawable() != first && fromServer(home.avatarView.getDrawable()));
        // a home screen opened while the avatar is pending takes it into its header
        Robolectric.buildActivity(HomeActivity.class).setup().destroy();
        // No EventBus log line may report a dispatch failure from that short-lived screen's
        // handling of the sticky avatar.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));
        // Removing the sticky event keeps it from reaching later home screens and tests.
        EventBus.getDefault().removeStickyEvent(avatar);
        assertEquals(7, badge(home.badgeViewBtn)); // seed: 7 unread
        assertEquals(7, badge(header.findViewById(R.id.badge_view_tv)));

        assertTrue(home.dialog.isShowing());
        click(home.dialog.findViewById(R.id.confirmTv));
        Intent settings = shadowOf(home).getNextStartedActivity();
        // The confirm button must open the system notification settings for this app, named by its
        // package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
        click(header.findViewById(R.id.orderLayout));
        assertEquals(OrderListActivity.class.getName(), nextStarted());
        click(header.findViewById(R.id.newsLayout));
        assertEquals(NewsCenterActivity.class.getName(), nextStarted());
        click(header.findViewById(R.id.personLayout));
        assertEquals(PersonalCenterActivity.class.getName(), nextStarted());

        home.drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press only closes it.
        home.onBackPressed();
        await("drawer closed", () -> {
            home.drawer.computeScroll(); // the frames that slide it shut
            return !home.drawer.isDrawerOpen(GravityCompat.START);
        });
        // With the drawer shut, one back press only shows the exit hint toast, and a second one
        // finishes the activity.
        home.onBackPressed();
        awaitToast("再按一次退出程序");
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void taskListSelectsTheCurrentTaskMapsItAndStartsLocation() {
        loginDriver();
        assertEquals("当前任务：杭州东站", text(view.currentTask));
        assertEquals(1, view.taskViewPager.getCurrentItem());
        assertEquals("出车", text(button()));
        List<Marker> markers = view.aMap.getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(30.290815, 120.212201), markers.get(0).getPosition());
        assertEquals("杭州东站", markers.get(0).getSnippet());
        Intent service = null;
        // Drains the started-service queue and keeps the last intent, since the service may be
        // started more than once during login.
        for (Intent i; (i = shadowOf(home.getApplication()).getNextStartedService()) != null; ) {
            service = i;
        }
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        assertEquals("1001", service.getStringExtra("taskId"));
        assertEquals("DD2024001001", service.getStringExtra("orderId"));
        assertEquals("1", service.getStringExtra("taskStatus"));
    }

    @Test
    public void taskButtonWalksTheTaskAndSwitchesTasks() {
        loginDriver();
        // Walks 1001 through statuses 2, 3 and 4; the button label and the map markers follow each
        // step.
        step(view.startCarDialog, R.id.startCar, "1001", "2");
        assertEquals("用户已上车", text(button()));
        step(view.confirmDialog, R.id.hadLoginCar, "1001", "3");
        assertEquals("行程结束", text(button()));
        List<Marker> markers = view.aMap.getMapScreenMarkers();
        assertEquals(new LatLng(30.276896, 120.167862), markers.get(0).getPosition()); // waypoint
        assertEquals(new LatLng(30.229503, 120.434453), markers.get(1).getPosition()); // end
        step(view.endTripDialog, R.id.finishTrip, "1001", "4"); // order type 1, responsible
        assertEquals("待支付", text(button()));
        assertTrue(view.overTripPopup.isShowing());
        // Closing the overage form without submitting still leads to a reload, after which page 0
        // offers to switch to task 1002.
        click(form(R.id.cancelPopImg));
        await("reload", this::idle);
        assertEquals("切换为当前任务", text(page(0).findViewById(R.id.out_car_btn)));
        switchTo(0, "1002");
        // The switch also makes the former current task 1001 not current on the server.
        assertEquals("0", server.task("1001").getString("switchStatus"));
        step(view.startCarDialog, R.id.startCar, "1002", "2");
        step(view.confirmDialog, R.id.hadLoginCar, "1002", "3");
        step(view.endTripDialog, R.id.finishTrip, "1002", "5"); // order type 2
    }

    @Test
    public void overagesLeadToThePayPopupThenOnlineOrOfflinePayment() {
        loginDriver();
        switchTo(4, "1004");
        // Confirming the form with neither field filled must only show a toast.
        tapForm(R.id.confirmOverBtn);
        awaitToast("请至少填写其中一项内容！");
        // Declaring no overage goes straight to the pay popup with the base amount.
        tapForm(R.id.noOverBtn);
        assertTrue(view.payPopup.isShowing());
        assertEquals("2200.00元", text(pay(R.id.finalMoneyTv)));
        click(pay(R.id.cancelPayImg));
        await("reload", this::idle);
        tapForm(R.id.overTime);
        ((TextView) form(R.id.overTime)).setText("30");
        ((TextView) form(R.id.overMoney)).setText("100");
        click(form(R.id.confirmOverBtn));
        awaitTask("1004", "isReport", "1");
        // The server stores cents: 2200.00 base, plus 30 for 30 minutes, plus 100, gives 2330.00,
        // or 233000.
        assertEquals("233000", server.task("1004").getString("finalMoney")); // 30 minutes at 1 yuan, 100 yuan
        assertEquals("2330.00元", text(pay(R.id.finalMoneyTv)));
        click(pay(R.id.payConfirmBtn)); // online, as for channel 3
        Intent qr = awaitStarted(QRCodeActivity.class);
        assertEquals("aliPay", qr.getStringExtra("type"));
        // The QR address for the online payment must contain the trade number the server recorded
        // for 1004.
        assertTrue(qr.getStringExtra("qrCodeUrl").contains(server.task("1004").getString("tradeNo")));

        switchTo(3, "1005"); // reported, offline channel
        click(button());
        assertEquals("425.00元", text(pay(R.id.finalMoneyTv)));
        click(pay(R.id.payConfirmBtn));
        // The offline channel needs an explicit method; confirming before cash is picked only
        // shows a toast.
        awaitToast("请选择一种支付方式");
        click(pay(R.id.cashLayout));
        click(pay(R.id.payConfirmBtn));
        // Paying cash takes task 1005 to status 5, closes the popup and leaves four tasks.
        awaitTask("1005", "status", "5");
        assertFalse(view.payPopup.isShowing());
        assertEquals("当前有4个任务", text(view.currentTask));
    }

    @Test
    public void qrCodeScreenShowsTheWeChatCodeOrTheAliPayPage() {
        loginDriver();
        step(view.startCarDialog, R.id.startCar, "1001", "2");
        step(view.confirmDialog, R.id.hadLoginCar, "1001", "3");
        step(view.endTripDialog, R.id.finishTrip, "1001", "4");
        click(form(R.id.noOverBtn));
        click(pay(R.id.payConfirmBtn));
        Intent weChat = awaitStarted(QRCodeActivity.class);
        String code = weChat.getStringExtra("qrCodeUrl");
        ImageView image = Robolectric.buildActivity(QRCodeActivity.class, weChat).setup().get().findViewById(R.id.weChatQrCodeImg);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Regenerating the code at the same 480 by 480 size must give an identical bitmap, and a
        // different text must not, so the screen draws exactly the code from the intent.
        assertTrue(shown.sameAs(QrCodeUtils.createQrCode(code, 480, 480)));
        assertFalse(shown.sameAs(QrCodeUtils.createQrCode(code + "0", 480, 480)));

        switchTo(4, "1004");
        tapForm(R.id.noOverBtn);
        click(pay(R.id.payConfirmBtn));
        Intent aliPay = awaitStarted(QRCodeActivity.class);
        WebView page = Robolectric.buildActivity(QRCodeActivity.class, aliPay).setup().get().findViewById(R.id.aliPayQrCodeImg);
        assertEquals(View.VISIBLE, page.getVisibility());
        // For an Alipay payment the screen loads the qrCodeUrl extra into the WebView as data
        // instead of drawing a code.
        assertEquals(aliPay.getStringExtra("qrCodeUrl"), shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void contactIsDialledUnlessTheNumberIsMissing() {
        loginDriver();
        click(page(1).findViewById(R.id.contact_text_view));
        // The dialog shows the contact phone with a space after "tel:", while the dial intent's
        // data has none.
        assertEquals("tel: 18657006677", text(view.serviceView.findViewById(R.id.servicePhone)));
        click(view.serviceView.findViewById(R.id.yesTv));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:18657006677", dial.getDataString());
        EventBus.getDefault().post(new EventTaskMessage(task("1", "--"), "call")); // "--": no number
        click(view.serviceView.findViewById(R.id.yesTv));
        awaitToast("无效的号码");
    }

    @Test
    public void infoWindowButtonHandsTheRouteToNavigation() {
        loginDriver();
        View navi = view.mMapView.findViewById(R.id.naviLayout); // the start marker's info window
        FragmentManager fm = home.getSupportFragmentManager();
        navi.performClick();
        fm.executePendingTransactions();
        // Right after the tap, the loading dialog is up while the route is calculated.
        assertFalse(idle());
        AmapNaviParams params = AmapNaviPage.getInstance().getParams();
        assertNull(params.getStart()); // from where the driver is
        assertEquals("杭州东站", params.getEnd().getName());
        assertEquals(new LatLng(30.290815, 120.212201), params.getEnd().getCoordinate());
        assertEquals(new LatLng(30.276896, 120.167862), params.getWays().get(0).getCoordinate());
        await("route found", this::idle);

        navi.performClick();
        fm.executePendingTransactions();
        // A failed calculation must dismiss the loading dialog and show the failure toast.
        view.onCalculateRouteFailure(1); // the route page found none
        fm.executePendingTransactions();
        assertTrue(idle());
        awaitToast("调起导航失败，请稍后再试");
    }

    @Test
    public void finishingAllTasksWithNoneLeftStopsLocation() {
        login("13700137000", "driver456");
        await("no tasks", () -> "当前暂无任务！".equals(text(view.currentTask)));
        // This driver has no tasks, so finishing all goes through and the location service is
        // stopped.
        click(view.rootView.findViewById(R.id.finishAllTask));
        click(view.finishAllDialog.findViewById(R.id.confirmTv));
        awaitToast("已关闭后台定位服务...");
        Intent stopped = shadowOf(home.getApplication()).getNextStoppedService();
        assertEquals(LocationService.class.getName(), stopped.getComponent().getClassName());
    }

    // ---- the rules these rest on

    private static Task.DriverTask task(String status, String phone) { // the running task 1001
        Task.DriverTask task = new Task.DriverTask();
        task.setId("1001");
        task.setSwitchStatus("1");
        task.setStatus(status);
        task.setContactPhone(phone);
        return task;
    }

    private static void post(String type) {
        // Posts a message of the given type for the running, current task 1001 with no phone.
        EventBus.getDefault().post(new EventTaskMessage(task("1", null), type));
    }

    @Test
    public void taskButtonOfARunningTaskPastPaymentIsAnError() {
        // A running task with status 5 has no button state, so building its page must show the
        // error toast.
        new TaskViewPagerAdapter().setTasks(Collections.singletonList(task("5", null)),
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        awaitToast("设置任务进度出错了...");
    }

    @Test
    public void eventsReloadNowOrOnResumeFinishAllKeepsTasksAndPricesFormat() {
        loginDriver();
        click(view.rootView.findViewById(R.id.finishAllTask));
        click(view.finishAllDialog.findViewById(R.id.confirmTv));
        // While tasks remain, finish-all must only refuse with a toast.
        awaitToast("您当前还有未完成的任务，请完成之后再结束！");
        tearDown(); // a second home screen, to pause and resume
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        view = (HomeView) home.getSupportFragmentManager().findFragmentById(R.id.content);
        await("tasks", () -> view.taskDetail != null && idle());
        final List<String> reloads = new ArrayList<>();
        // Replaces the presenter so that reloads are recorded with their filter instead of being
        // requested.
        view.setPresenter(new HomePresenter(home, view) {
            @Override
            public void loadTaskList(String filter) {
                reloads.add(filter);
            }
        });
        post("newTask");
        // While the screen is resumed a newTask message reloads at once; while paused it is held
        // and the reload happens on resume, so the count goes 1, 1, 2.
        assertEquals(1, reloads.size());
        controller.pause();
        post("newTask");
        assertEquals(1, reloads.size());
        controller.resume();
        assertEquals(2, reloads.size());
        post("lookTask");
        assertEquals("1001", awaitStarted(OrderDetailActivity.class).getStringExtra("taskId"));
        post("unknown");
        post("refresh");
        // lookTask opens the detail, unknown adds nothing and refresh reloads, so there are three
        // reloads in all, each with the filter 1,2,3,4.
        assertEquals("[1,2,3,4, 1,2,3,4, 1,2,3,4]", reloads.toString());

        // Amounts are cents: 12345 becomes 123.45 and 5 becomes 0.05, while an empty or null
        // amount shows dashes.
        String[][] prices = {{"12345", "123.45元"}, {"5", "0.05元"}, {"", "--元"}, {null, "--元"}};
        for (String[] price : prices) {
            Task.DriverTaskDetail detail = new Task().new DriverTaskDetail();
            detail.setFinalMoney(price[0]);
            view.showPayPopup(detail); // the pay popup's amount, through formatPrice
            assertEquals(price[1], text(view.finalMoneyTv));
        }
    }
}
