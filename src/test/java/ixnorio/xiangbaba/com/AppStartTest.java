/*
 * Robolectric check of startup as the system performs it: the runtime creates MyApplication, the
 * launcher intent for this package resolves to LoginActivity, and the launched login screen holds
 * the user, password and login views. TestSupport.freshServer runs before each test.
 */
package ixnorio.xiangbaba.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.design.widget.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixnorio.xiangbaba.com.view.LoginActivity;

/**
 * Starts the app the way Android does: MyApplication, then the manifest's launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void launcherOpensLoginForm() throws Exception {
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is checked; with no launcher activity the get throws and the test
        // fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);

        Activity login = TestSupport.launchLogin();
        // The casts also check the field types; a missing view is null, passes the cast and fails
        // assertNotNull.
        assertNotNull((TextInputEditText) login.findViewById(R.id.userEdit));
        assertNotNull((TextInputEditText) login.findViewById(R.id.pwdEdit));
        assertNotNull(login.findViewById(R.id.loginBtn));
    }
}
