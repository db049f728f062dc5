/*
 * Robolectric test of the help screen, run as the logged-in driver. It taps each reason in turn
 * and checks that the reasons act as a single choice and that the text box shows only with
 * R.id.other. It then checks the confirm toast and that the back image finishes the activity.
 */
package ixnorio.xiangbaba.com.view.order.help;

import static ixnorio.xiangbaba.com.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        // Runs before each test, so every login goes to a freshly started server.
        TestSupport.freshServer();
    }

    @Test
    public void reasonsAreOneChoiceAndOtherTakesText() {
        TestSupport.loginToHome(TestSupport.DRIVER, TestSupport.DRIVER_PWD);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        int[] reasons = {R.id.tireBurst, R.id.noGas, R.id.dropAnchor, R.id.clientele, R.id.other};
        View text = help.findViewById(R.id.problemEdit);
        for (int chosen : reasons) {
            click(help.findViewById(chosen));
            for (int reason : reasons) {
                // Only the reason just clicked reads as checked; for example, after noGas only
                // noGas is true.
                assertEquals(reason == chosen, ((CheckedTextView) help.findViewById(reason)).isChecked());
            }
            assertEquals(chosen == R.id.other ? View.VISIBLE : View.GONE, text.getVisibility());
        }
        // Moving away from other hides the text box again.
        click(help.findViewById(R.id.noGas));
        assertEquals(View.GONE, text.getVisibility());
        click(help.findViewById(R.id.confirmBtn));
        TestSupport.awaitToast("该功能暂未实现");
        click(help.findViewById(R.id.leftToolbarImg));
        assertTrue(help.isFinishing());
    }
}
