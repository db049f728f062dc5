package ixnorio.xiangbaba.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import ixnorio.xiangbaba.com.view.LoginActivity;
import ixnorio.xiangbaba.com.view.home.HomeActivity;
import stubserver.StubServer;

/**
 * Shared by the tests: a fresh stand-in server for each test (on one port per run, which
 * AppConstants.BASE_URL reads from driver.baseUrl), waiting for the app's background work, and
 * logging in through the login screen.
 */
public class TestSupport {
    public static final String DRIVER = "13800138000";
    public static final String DRIVER_PWD = "driver123";

    private static StubServer server;

    /** Every test calls this first, before the app reads AppConstants.BASE_URL. */
    public static StubServer freshServer() {
        if (server != null) {
            server.stop();
        }
        String baseUrl = System.getProperty("driver.baseUrl");
        server = StubServer.start(baseUrl == null ? 0 : Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/$", "$1")));
        System.setProperty("driver.baseUrl", server.baseUrl());
        return server;
    }

    /**
     * Runs the main looper (and its clock, so frames are laid out) until the condition holds, for
     * at most 15 seconds.
     */
    public static void await(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    public static void awaitToast(final String text) {
        await("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent awaitStarted(final Class<? extends Activity> type) {
        final Intent[] started = new Intent[1];
        await("start of " + type.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (intent != null && intent.getComponent() != null
                        && type.getName().equals(intent.getComponent().getClassName())) {
                    started[0] = intent;
                }
                return started[0] != null;
            }
        });
        return started[0];
    }

    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the view through the given heights: down at the first, up at the last. */
    public static void drag(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A pull-to-refresh starts when its spinner's animation ends, which a drawn frame reports;
     * Robolectric draws none, so this reports it.
     */
    public static void endRefreshAnimation(View refreshLayout) {
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(refreshLayout, "mCircleView"), "onAnimationEnd");
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Starts the app from its launcher and waits until the update check's loading dialog is gone. */
    public static LoginActivity launchLogin() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        await("update check", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return !(dialog instanceof ProgressDialog && dialog.isShowing());
            }
        });
        return login;
    }

    /** Starts the app at its login screen, logs in and returns the home screen it opens. */
    public static HomeActivity loginToHome(String phone, String password) {
        LoginActivity login = launchLogin();
        type(login, R.id.userEdit, phone);
        type(login, R.id.pwdEdit, password);
        click(login.findViewById(R.id.loginBtn));
        Intent home = awaitStarted(HomeActivity.class);
        assertEquals(true, login.isFinishing());
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }
}
