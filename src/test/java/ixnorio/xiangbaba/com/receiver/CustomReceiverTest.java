/*
 * Checks how the app's push receiver reacts to broadcasts shaped like the push service's intents.
 * A Home subscriber is registered on the default EventBus before each test and unregistered after
 * it, and it records the type of every EventTaskMessage it sees. push sends one broadcast and
 * idles the main looper, so the receiver has run before the assertions. A received notification
 * must post one newTask message, an opened one with a taskId must start the order detail screen,
 * and the other cases must start nothing and post nothing.
 */
package ixnorio.xiangbaba.com.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixnorio.xiangbaba.com.TestSupport;
import ixnorio.xiangbaba.com.bean.EventTaskMessage;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomReceiverTest {
    /** Stands where the home screen listens for task messages. */
    public static class Home {
        /**
         * Types in arrival order, so the tests check both how many messages came and which ones.
         */
        final List<String> types = new ArrayList<>();

        @Subscribe
        public void onEvent(EventTaskMessage message) {
            types.add(message.getType());
        }
    }

    private final Home home = new Home();

    @Before
    public void setUp() {
        EventBus.getDefault().register(home);
    }

    @After
    public void tearDown() {
        // The default EventBus lives for the whole process; leaving home registered would let it
        // collect messages from later tests.
        EventBus.getDefault().unregister(home);
    }

    /** Sends a push broadcast the way the push service does, to the app's package. */
    private static void push(String action, String key, String value) {
        Intent intent = new Intent("cn.jpush.android.intent." + action)
                .addCategory("ixnorio.xiangbaba.com").putExtra(key, value);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued broadcast on the main looper now; without this the receiver would not
        // have run by the time the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsReloadTasksAndOpenTheTask() {
        push("NOTIFICATION_RECEIVED", "cn.jpush.android.EXTRA", "{}");
        assertEquals(Collections.singletonList("newTask"), home.types);

        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":\"newTask\",\"taskId\":\"1002\"}");
        Intent detail = TestSupport.awaitStarted(OrderDetailActivity.class);
        assertEquals("1002", detail.getStringExtra("taskId"));
        // The receiver starts the activity from outside an activity, so the new-task flag is part
        // of the expected result, together with clear-top.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, detail.getFlags());
    }

    @Test
    public void deletedTaskOnlyToastsAndOtherPushesAreOnlyLogged() {
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":\"delete\",\"taskId\":\"1002\"}");
        TestSupport.awaitToast("当前消息已失效！");
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", "{\"type\":\"newTask\"}");
        push("NOTIFICATION_OPENED", "cn.jpush.android.EXTRA", ""); // no extras
        push("REGISTRATION", "cn.jpush.android.REGISTRATION_ID", "reg-1");
        push("MESSAGE_RECEIVED", "cn.jpush.android.MESSAGE", "hello");
        // Across all five pushes, only the deleted task shows a toast, none starts an activity and
        // none reaches the subscriber.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(Collections.emptyList(), home.types);
    }
}
