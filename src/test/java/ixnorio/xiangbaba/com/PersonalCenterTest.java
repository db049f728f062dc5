/*
 * Covers the personal centre reached after logging in as the seeded driver. The tests cover the
 * avatar (showing it, viewing it full size, replacing it from the album) and the fuel report form
 * with its date and time pickers. They also cover feedback, the guide and about pages, cache
 * clearing, logout and the back key. setUp gives each test a fresh StubServer and a home screen.
 * Screens the app starts are taken from the started-intent queue and rebuilt with Robolectric, and
 * images are compared by one sampled pixel.
 */
package ixnorio.xiangbaba.com;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.*;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.GregorianCalendar;

import javax.imageio.ImageIO;

import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.view.LoginActivity;
import ixnorio.xiangbaba.com.view.home.HomeActivity;
import ixnorio.xiangbaba.com.view.personalcenter.PersonalCenterActivity;
import ixnorio.xiangbaba.com.view.personalcenter.aboutus.AboutUsActivity;
import ixnorio.xiangbaba.com.view.personalcenter.feedback.FeedbackActivity;
import ixnorio.xiangbaba.com.view.personalcenter.report.ReportActivity;
import ixnorio.xiangbaba.com.view.web.HtmlViewActivity;
import ixnorio.xiangbaba.com.widget.PhotoShowActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    /**
     * The seeded account's avatar colour as pixel samples it, in ARGB with full alpha.
     */
    private static final int SEED_BLUE = 0xff2878c8;
    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = freshServer();
        home = loginToHome(DRIVER, DRIVER_PWD);
    }

    /**
     * Robolectric records started activities without creating them, so each screen is built from
     * its captured intent. open waits for that intent first, and center builds a personal centre
     * with no intent.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return start(type, awaitStarted(type));
    }

    private static PersonalCenterActivity center() {
        return start(PersonalCenterActivity.class, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the image's top left (so too in Glide's scaled copy); 0 while none shows
    private static int pixel(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2) : 0;
    }

    /**
     * The picked image is decoded, scaled and redrawn before it shows, so only a loose test is
     * used: red above 200 and blue below 50.
     */
    private static boolean red(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 50;
    }

    /**
     * The application's shadow holds both the started-activity queue and the latest popup window.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static PopupWindow popup() {
        return app().getLatestPopupWindow();
    }

    /**
     * The drawer header opens the centre with the saved avatar. Its popup can show the avatar full
     * size from the server path ending avatar/10001.png, where a single tap closes the viewer. It
     * can also pick a new image: both the centre and the drawer header then turn red, the server
     * stores the upload, and a newly built centre reads the new avatar from the saved account.
     */
    @Test
    public void avatarShowsOpensAndChanges() throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        ImageView header = nav.getHeaderView(0).findViewById(R.id.imageView);
        click(nav.getHeaderView(0).findViewById(R.id.personLayout));
        PersonalCenterActivity center = open(PersonalCenterActivity.class);
        ImageView photo = center.findViewById(R.id.photoImg);
        await("saved avatar", () -> pixel(photo) == SEED_BLUE);

        click(photo);
        click(popup().getContentView().findViewById(R.id.lookPhoto));
        Intent look = awaitStarted(PhotoShowActivity.class);
        assertEquals(server.baseUrl() + "driver-oss/avatar/10001.png", look.getStringExtra("pics"));
        PhotoShowActivity show = start(PhotoShowActivity.class, look);
        ImageView page = (ImageView) ((ViewGroup) ((ViewPager) show.findViewById(R.id.photoPager)).getChildAt(0)).getChildAt(0);
        await("photo page", () -> pixel(page) == SEED_BLUE);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a single tap.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        await("single tap closes", show::isFinishing);

        click(photo);
        click(popup().getContentView().findViewById(R.id.photoAlbum));
        // The album pick is started for a result, so it is taken from that queue and answered by
        // hand with the file's URI.
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File png = new File(center.getFilesDir(), "picked.png");
        // An 8 by 8 all-red PNG is written with desktop ImageIO, which is available because
        // Robolectric tests run on the JVM.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, 0xff0000);
        ImageIO.write(image, "png", png);
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        await("new avatar", () -> red(pixel(photo)) && red(pixel(header)));
        String url = server.avatarUrl(DRIVER);
        // The stored key is the avatar URL with the server's base and driver-oss/ removed. The URL
        // itself serves as the failure message.
        assertNotNull(url, server.storedObject(url.replace(server.baseUrl() + "driver-oss/", "")));
        ImageView again = center().findViewById(R.id.photoImg); // from the saved account
        await("saved new avatar", () -> red(pixel(again)));
    }

    /**
     * Each call builds a new personal centre and opens the report screen from it.
     */
    private static ReportActivity report() {
        click(center().findViewById(R.id.reportLayout));
        return open(ReportActivity.class);
    }

    /** Picks in the date dialog, then the time dialog; returns the time row. */
    private static String pickTime(ReportActivity report, int year, int month, int day, int hour, int minute) {
        FragmentManager fm = report.getSupportFragmentManager();
        click(report.findViewById(R.id.reportTimeTv));
        ((DatePickerDialog) fm.findFragmentByTag("datepicker")).onDayOfMonthSelected(year, month, day);
        await("time picker", () -> fm.findFragmentByTag("timepicker") != null);
        TimePickerDialog time = (TimePickerDialog) fm.findFragmentByTag("timepicker");
        ((RadialPickerLayout) time.getView().findViewById(com.fourmob.datetimepicker.R.id.time_picker)).setTime(hour, minute);
        time.onValueSelected(TimePickerDialog.MINUTE_INDEX, minute, false);
        await("pickers closed", () -> fm.findFragmentByTag("datepicker") == null && fm.findFragmentByTag("timepicker") == null);
        return text(report, R.id.reportTimeTv);
    }

    /**
     * The sheet animates between states, so its state is awaited rather than read once.
     */
    private static void awaitSheet(ReportActivity report, int state) {
        BottomSheetBehavior sheet = BottomSheetBehavior.from(report.findViewById(R.id.gasBottomLayout));
        await("sheet state " + state, () -> sheet.getState() == state);
    }

    /**
     * Every outcome, whether a local check or a server reply, shows as a toast, so submit waits
     * for the expected text.
     */
    private static void submit(ReportActivity report, String toast) {
        click(report.findViewById(R.id.reportBtn));
        awaitToast(toast);
    }

    /**
     * Fields are checked in a fixed order, and each toast names the first one missing: mileage,
     * station, fuel type, litres, plate. The fuel type comes from row 1 of the sheet's list. A
     * non-numeric litre amount passes the local checks, but the server refuses it and the screen
     * stays open. With 40.5 the report succeeds, the screen closes, and the server stores the
     * fields and the picked time.
     */
    @Test
    public void fuelReportIsCheckedAndStored() {
        ReportActivity report = report();
        assertEquals("2024-03-05 09:07:00", pickTime(report, 2024, 2, 5, 9, 7));
        submit(report, "请输入里程数");
        type(report, R.id.mileageEdit, "12345");
        submit(report, "请输入站点名称");
        type(report, R.id.stationNameTv, "西湖加油站");
        submit(report, "请输入加油的型号");
        click(report.findViewById(R.id.gasTypeLL));
        awaitSheet(report, BottomSheetBehavior.STATE_EXPANDED);
        ListView types = report.findViewById(R.id.gasTypeList);
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("93#汽油", text(report, R.id.gasTypeTv));
        submit(report, "请输入加油量");
        type(report, R.id.gasLitreTv, "四十");
        submit(report, "请输入车牌号");
        type(report, R.id.carLicenseTv, "浙A12345");
        submit(report, "上报失败：加油量和里程数必须是数字");
        assertFalse(report.isFinishing());
        type(report, R.id.gasLitreTv, "40.5");
        submit(report, "上报成功!");
        assertTrue(report.isFinishing());
        JSONObject stored = server.reports().get(0);
        assertEquals("93#汽油 40.5 浙A12345", stored.getString("model") + " " + stored.getString("oilAmount") + " " + stored.getString("plateNum"));
        // GregorianCalendar months start at 0 and use the default time zone, so this is 2024-03-05
        // 09:07 local time in epoch milliseconds.
        assertEquals(new GregorianCalendar(2024, 2, 5, 9, 7).getTimeInMillis(), stored.getLongValue("reportTime"));
    }

    @Test
    public void reportRules() {
        ReportActivity report = report();
        // two digits as they are; each pick starts afresh
        assertEquals("2023-12-25 18:30:00", pickTime(report, 2023, 11, 25, 18, 30));
        assertEquals("2024-10-01 00:05:00", pickTime(report, 2024, 9, 1, 0, 5));
        assertEquals("2024-10-01", DateUtils.formatDateTime("2024-10-01")); // no time: kept as it is
        // the first empty field in order is named, whatever follows
        type(report, R.id.carLicenseTv, "浙A12345");
        type(report, R.id.gasLitreTv, "40");
        type(report, R.id.gasTypeTv, " ");
        type(report, R.id.stationNameTv, "西湖加油站");
        submit(report, "请输入里程数");
        // a blank counts, the time is not checked: the server refuses it
        type(report, R.id.mileageEdit, "100");
        type(report, R.id.reportTimeTv, "");
        submit(report, "上报失败：加油时间不能为空");
    }

    /**
     * An empty suggestion is refused locally. Typed text reaches the server's feedback list
     * unchanged.
     */
    @Test
    public void feedbackReachesServer() {
        click(center().findViewById(R.id.feedbackLayout));
        FeedbackActivity feedback = open(FeedbackActivity.class);
        click(feedback.findViewById(R.id.submitSuggest));
        awaitToast("请输入您要提交的意见");
        type(feedback, R.id.suggestEdit, "导航偶尔卡顿");
        click(feedback.findViewById(R.id.submitSuggest));
        awaitToast("提交成功，感谢您的反馈!");
        assertEquals("导航偶尔卡顿", server.feedback().get(0).getString("content"));
    }

    @Test
    public void guideAndAbout() {
        PersonalCenterActivity center = center();
        click(center.findViewById(R.id.userGuide));
        HtmlViewActivity guide = open(HtmlViewActivity.class);
        assertEquals(AppConstants.USER_GUIDE_URL, shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl());
        click(center.findViewById(R.id.aboutUsLayout));
        AboutUsActivity about = open(AboutUsActivity.class);
        assertEquals("司机端", text(about, R.id.appNameTv));
        assertEquals("版本 1.0.0", text(about, R.id.versionTv));
    }

    /**
     * The cache file sits in a subfolder, which checks that confirming the dialog removes nested
     * contents too. Logout, also confirmed, turns auto-login off; it is read with default true so
     * that a missing key fails. Logout then starts login and finishes both the centre and home.
     */
    @Test
    public void clearCacheAndLogout() throws Exception {
        PersonalCenterActivity center = center();
        File cached = new File(center.getCacheDir(), "old/page.html");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(center.findViewById(R.id.cleanCacheLayout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv));
        awaitToast("清除缓存成功!");
        assertFalse(cached.exists());

        click(center.findViewById(R.id.loginOut));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv));
        assertFalse(center.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("isAutoLogin", true));
        awaitStarted(LoginActivity.class);
        assertTrue(center.isFinishing() && home.isFinishing());
        // the next start fills the account in and stays
        app().clearNextStartedActivities();
        LoginActivity login = start(LoginActivity.class, null);
        await("saved account", () -> DRIVER.equals(text(login, R.id.userEdit)));
        // Moving the clock on a second and idling lets work the screen scheduled in that time run.
        // After that, no activity may have been started.
        SystemClock.sleep(1000);
        await("idle", () -> true);
        assertNull(app().getNextStartedActivity());
    }

    /**
     * Calls onKeyDown directly, so the activity's own back handling runs without the framework's
     * key dispatch.
     */
    private static void back(Activity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Back first dismisses the open popup, and only a second back finishes the screen; keys other
     * than back return false. On the report screen, back first hides the expanded fuel-type sheet.
     */
    @Test
    public void backClosesPopupOrSheetFirst() {
        PersonalCenterActivity center = center();
        click(center.findViewById(R.id.changePhotoLayout));
        assertTrue(popup().isShowing());
        back(center);
        assertFalse(popup().isShowing() || center.isFinishing());
        assertFalse(center.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(center.isFinishing()); // other keys keep their default handling
        back(center);
        assertTrue(center.isFinishing());

        ReportActivity report = report();
        click(report.findViewById(R.id.gasTypeImg));
        awaitSheet(report, BottomSheetBehavior.STATE_EXPANDED);
        back(report);
        awaitSheet(report, BottomSheetBehavior.STATE_HIDDEN);
        assertFalse(report.isFinishing());
        back(report);
        assertTrue(report.isFinishing());
    }
}
