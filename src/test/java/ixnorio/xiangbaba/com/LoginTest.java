/*
 * Drives the login screen end to end under Robolectric, with a fresh StubServer for each test,
 * covering the update prompt, saved-account fill-in, auto-login, form checks, the MD5 helper and
 * the privacy link. Each test seeds its state first, either saved preferences or the version the
 * server offers, and only then launches the screen, because the screen reads both while it starts.
 * Results are read back from the widgets, the shown dialog, the started-activity queue, the saved
 * account file and the preferences.
 */
package ixnorio.xiangbaba.com;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cn.jpush.android.api.JPushInterface;
import ixnorio.xiangbaba.com.base.AppConstants;
import ixnorio.xiangbaba.com.bean.LoginAccountBean;
import ixnorio.xiangbaba.com.utils.Md5Utils;
import ixnorio.xiangbaba.com.utils.ObjectFileUtils;
import ixnorio.xiangbaba.com.view.LoginActivity;
import ixnorio.xiangbaba.com.view.home.HomeActivity;
import ixnorio.xiangbaba.com.view.web.HtmlViewActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = freshServer();
    }

    /**
     * Returns the update prompt only while it is showing, and null when no prompt is up.
     * ProgressDialog is excluded because it is itself an AlertDialog, so the update check's
     * loading dialog would otherwise count as the prompt.
     */
    private AlertDialog updateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing() ? (AlertDialog) d : null;
    }

    /**
     * Stores the account the screen fills in when it starts. The password is kept as its MD5
     * digest. commit writes it before the activity is built, and autoLogin decides whether the
     * screen then logs in by itself.
     */
    private void saveAccount(boolean autoLogin) {
        app.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("userName", DRIVER).putString("password", Md5Utils.md5(DRIVER_PWD))
                .putBoolean("isAutoLogin", autoLogin).commit();
    }

    private static String user(LoginActivity a) {
        return ((TextView) a.findViewById(R.id.userEdit)).getText().toString();
    }

    /**
     * With no newer version offered, the saved account is filled in. Because auto-login is on,
     * home then opens and the login screen finishes.
     */
    @Test
    public void startWithoutUpdateFillsSavedAccountAndAutoLogsIn() {
        saveAccount(true);
        LoginActivity login = launchLogin();
        assertEquals(DRIVER, user(login));
        awaitStarted(HomeActivity.class);
        assertTrue(login.isFinishing());
    }

    /**
     * Offered 1.1.0 with "1", the prompt can be dismissed, and the user field stays empty until
     * its negative button is pressed. Offered 2.0.0 with "2", that button is gone, and the
     * positive button downloads the package until its label reads 安装. The download leaves
     * driver.apk, over 64 KiB, in the app's external Downloads folder.
     */
    @Test
    public void optionalUpdateCancelsToSavedAccountForcedUpdateDownloads() {
        saveAccount(false);
        server.setVersion("1.1.0", "1");
        LoginActivity login = launchLogin();
        assertEquals("", user(login));
        click(updateDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(DRIVER, user(login));

        server.setVersion("2.0.0", "2");
        launchLogin();
        AlertDialog forced = updateDialog();
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(forced.getButton(AlertDialog.BUTTON_POSITIVE));
        await("download", () -> "安装".equals(forced.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString()));
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "driver.apk");
        assertTrue(apk.length() > 64 * 1024);
    }

    /**
     * Each row holds the offered version, the second server value and whether a prompt is
     * expected. With the app at 1.0.0, an equal or lower version shows nothing, while 1.0.1 and
     * 1.1.0 prompt. The last row repeats the one before it but expects no prompt, so the same
     * offer made again straight after does not prompt a second time.
     */
    @Test
    public void versionComparisonAndSixHourWindow() {
        saveAccount(false);
        String[][] cases = {{"1.0.0", "2", "no"}, {"0.9.0", "2", "no"},
                {"1.0.1", "2", "yes"}, {"1.1.0", "1", "yes"}, {"1.1.0", "1", "no"}};
        for (String[] c : cases) {
            server.setVersion(c[0], c[1]);
            LoginActivity login = launchLogin();
            boolean update = "yes".equals(c[2]);
            // The message names the failing row, e.g. "0.9.0/2". While a prompt shows, the user
            // field stays empty; otherwise the saved account is filled in.
            assertEquals(c[0] + "/" + c[1], update, updateDialog() != null);
            assertEquals(update ? "" : DRIVER, user(login));
        }
    }

    /**
     * Before home opens, a fresh login stores three things: the account object under
     * LOGIN_ACCOUNT_KEY, the MD5 of the typed password in preferences, and the phone number as the
     * push alias.
     */
    @Test
    public void loginSavesAccountSetsAliasAndOpensHome() {
        LoginActivity login = launchLogin();
        type(login, R.id.userEdit, "13700137000");
        type(login, R.id.pwdEdit, "driver456");
        click(login.findViewById(R.id.loginBtn));
        awaitStarted(HomeActivity.class);
        assertTrue(login.isFinishing());
        LoginAccountBean saved = ObjectFileUtils.readObjectFromFile(app, AppConstants.LOGIN_ACCOUNT_KEY);
        assertEquals("13700137000", saved.getAccount().getPhoneNum());
        // the digest the server takes is kept, never the typed password
        assertEquals(Md5Utils.md5("driver456"), app.getSharedPreferences(AppConstants.PREFS_NAME, 0).getString("password", null));
        assertEquals("13700137000", JPushInterface.getAlias());
    }

    /**
     * Local checks come first: a ten-digit number sets the error under the user field, and an
     * empty password sets the password error. Only a well-formed pair reaches the server. Its
     * refusals, a wrong password or an account that is not a driver's, arrive as toasts, and
     * neither one closes the screen.
     */
    @Test
    public void loginFormChecks() {
        LoginActivity login = launchLogin();
        View btn = login.findViewById(R.id.loginBtn);
        type(login, R.id.userEdit, "1380013800");
        click(btn);
        assertEquals("请输入正确的手机号码", ((TextInputLayout) login.findViewById(R.id.userInputLayout)).getError());
        type(login, R.id.userEdit, DRIVER);
        click(btn);
        assertEquals("密码不能为空", ((TextInputLayout) login.findViewById(R.id.pwdInputLayout)).getError());
        type(login, R.id.pwdEdit, "wrong-pwd");
        click(btn);
        awaitToast("密码错误");
        type(login, R.id.userEdit, "13900139000");
        type(login, R.id.pwdEdit, "member789");
        click(btn);
        awaitToast("该账号非司机账号！");
        assertFalse(login.isFinishing());
    }

    /**
     * Empty input gives an empty string rather than a digest. Other input gives the lower-case hex
     * MD5, as the known value for "abc" shows.
     */
    @Test
    public void md5Digest() {
        assertEquals("", Md5Utils.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
    }

    /**
     * Robolectric only records the started intent, so the page is built from it by hand before its
     * title and the URL its WebView loaded are checked.
     */
    @Test
    public void lawTextOpensPrivacyPage() {
        LoginActivity login = launchLogin();
        click(login.findViewById(R.id.lawTv));
        HtmlViewActivity page = Robolectric.buildActivity(HtmlViewActivity.class,
                awaitStarted(HtmlViewActivity.class)).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
        assertEquals(AppConstants.PRIVACY_POLICY_URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
