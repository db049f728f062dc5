package ixnorio.xiangbaba.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixnorio.xiangbaba.com.view.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        TestSupport.freshServer();
    }

    @Test
    public void driverLogsInToHome() {
        HomeActivity home = TestSupport.loginToHome(TestSupport.DRIVER, TestSupport.DRIVER_PWD);
        assertNotNull(home);
    }
}
