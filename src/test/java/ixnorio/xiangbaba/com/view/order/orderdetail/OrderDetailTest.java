/*
 * Robolectric tests of the order detail screen, logged in as the driver against the stub server.
 * open starts the activity for a task id and waits for it to load, and route waits for the drawn
 * route. The tests then read the fragment's fields and popups directly, take started intents from
 * the application shadow, and count WeChat SDK log lines to tell whether a share was sent.
 */
package ixnorio.xiangbaba.com.view.order.orderdetail;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.view.order.help.HelpActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    /**
     * Kept from setUp so tests can edit tasks (setTaskField) and read their route points before
     * opening them.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = freshServer();
        loginToHome(DRIVER, DRIVER_PWD);
    }

    /** Opens a task's detail and waits until its fields are filled. */
    static OrderDetailView open(String taskId) {
        // The task id travels as the "taskId" extra; setup() drives the activity through create,
        // start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("taskId", taskId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        OrderDetailView view = (OrderDetailView) activity.getSupportFragmentManager().findFragmentById(R.id.orderDetailContent);
        // Waiting both for the id suffix and for the "mLoading" fragment to be gone means later
        // reads see the loaded task.
        await("detail of " + taskId, () -> view.orderIdTv.getText().toString().endsWith(taskId)
                && activity.getSupportFragmentManager().findFragmentByTag("mLoading") == null);
        return view;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static Intent started() {
        // Pops the next intent started from the application, so each call uses up one; with none
        // started it gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the route is drawn (the camera is fitted last) and returns the map. */
    static AMap route(OrderDetailView view) {
        AMap map = view.mMapView.getMap();
        // Two markers (start and end) plus a recorded camera update mark the route as drawn.
        await("route", () -> map.getLastCameraUpdate() != null && map.getMapScreenMarkers().size() == 2);
        return map;
    }

    LatLng point(String taskId, int i) {
        // The "coord" string holds longitude first, so "120.1,30.2" gives LatLng(30.2, 120.1).
        String[] c = server.points(taskId).get(i).getString("coord").split(",");
        return new LatLng(Double.parseDouble(c[1]), Double.parseDouble(c[0]));
    }

    @Test
    public void detailShowsTaskRouteAndMenus() {
        OrderDetailView view = open("1006");
        assertEquals("2320.00(元)", text(view.moneyTextView));
        assertEquals("去程", text(view.typeTv));
        assertEquals("已结束", text(view.orderStatusTv));
        assertEquals("0人 (成人0人    儿童0人)", text(view.personCount)); // no counts sent
        assertEquals(View.VISIBLE, view.noMapView.getVisibility()); // order type 2: no map
        assertEquals(View.INVISIBLE, view.haveMapView.getVisibility());

        // the route: 30 points, start and end markers, the camera fitted (first point south-west,
        // last north-east), the car moving
        AMap map = route(view);
        await("car", () -> view.smoothMarker.getPosition() != null);
        assertEquals(30, map.getPolylines().get(0).getPoints().size());
        assertEquals(point("1006", 0), map.getMapScreenMarkers().get(0).getPosition());
        assertEquals(point("1006", 29), map.getMapScreenMarkers().get(1).getPosition());
        // LatLngBounds.Builder keeps the smallest and largest latitude and longitude, so these
        // hold only because task 1006's first point is the south-west corner and its last point
        // the north-east one.
        assertEquals(point("1006", 0), map.getLastCameraUpdate().getBounds().southwest);
        assertEquals(point("1006", 29), map.getLastCameraUpdate().getBounds().northeast);

        // a phone field opens the dial reminder, confirm the dialler; the menu's service line too
        click(view.contractPerson);
        click(view.remindDialog.findViewById(R.id.confirmTv));
        // The reminder's confirm dials the contact person's number, 15088005566 for task 1006.
        assertEquals("tel:15088005566", started().getData().toString());
        click(view.rightToolbarImg);
        View menu = view.menuPopup.getContentView();
        click(menu.findViewById(R.id.get_kf));
        assertEquals("拨打客服电话：0571-88886666", text(view.servicePhoneTv));
        click(view.serviceDialog.findViewById(R.id.yesTv));
        // Intents pop in order, so this is the service-line dial, sent as ACTION_DIAL.
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getData().toString());

        click(menu.findViewById(R.id.help));
        assertEquals(HelpActivity.class.getName(), started().getComponent().getClassName());
        click(menu.findViewById(R.id.report_error));
        awaitToast("报修功能暂未实现");
        click(menu.findViewById(R.id.share));
        assertFalse(view.menuPopup.isShowing());
        assertTrue(view.sharePopup.isShowing());

        // The first tap on the bottom bar collapses the sheet, and tapping the order id expands it
        // again.
        click(view.bottomTLayout);
        await("collapsed", () -> view.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        click(view.orderId);
        await("expanded", () -> view.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // the numbers pinned in @OnClick are the generated ids
        assertArrayEquals(new int[]{2131690036, 2131689741, 2131689743, 2131689773, 2131689747, 2131689756, 2131689759, 2131690038},
                new int[]{R.id.contractPerson, R.id.leftToolbarImg, R.id.rightToolbarImg, R.id.orderId, R.id.bottomTLayout,
                        R.id.executePhone, R.id.driverPhoneTextView, R.id.contact_phone_tv});
    }

    /** How often the WeChat SDK logged this message. */
    static long sdkLogs(String message) {
        // Counts only exact matches of the whole message under this tag.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void shareGoesToWeChat() {
        OrderDetailView view = open("1006");
        // the screen registers with the SDK, which declines every request without WeChat installed
        assertEquals(1L, sdkLogs("register app failed for wechat app signature check failed"));
        String sent = "sendReq failed for wechat app signature check failed";
        // nothing in the app shows the text dialog; before a target is chosen it sends nothing
        view.shareDialog.show();
        ((TextView) view.shareDialog.findViewById(R.id.share_content_tv)).setText("from the driver");
        click(view.shareDialog.findViewById(R.id.confirm_share_tv));
        assertEquals(0L, sdkLogs(sent));

        int[] targets = {R.id.wx_session_ll, R.id.wx_timeline_ll, R.id.wx_favorite_ll};
        // Each target is reached by reopening the menu and then the share popup. Every pick adds
        // one failed sendReq, so after target i the count is i + 1 (1, 2, 3).
        for (int i = 0; i < targets.length; i++) {
            click(view.rightToolbarImg);
            click(view.menuPopup.getContentView().findViewById(R.id.share));
            click(view.sharePopup.getContentView().findViewById(targets[i]));
            assertFalse(view.sharePopup.isShowing());
            assertEquals(i + 1L, sdkLogs(sent));
        }
        // With a target now chosen, confirming the dialog sends a fourth request and closes the
        // dialog.
        view.shareDialog.show();
        click(view.shareDialog.findViewById(R.id.confirm_share_tv));
        assertFalse(view.shareDialog.isShowing());
        assertEquals(4L, sdkLogs(sent));
    }

    @Test
    public void statusPeopleLayoutAndPhoneRules() {
        // Task 1001 gets an empty principal phone and no contact phone, to test both forms of
        // absent number.
        server.setTaskField("1001", "principalPhone", "");
        server.setTaskField("1001", "contactPhone", null); // left out of the reply
        OrderDetailView waiting = open("1001");
        assertEquals("待服务", text(waiting.orderStatus));
        assertEquals("32人 (成人28人    儿童4人)", text(waiting.personCount));
        assertEquals(View.VISIBLE, waiting.haveMapView.getVisibility()); // order type 1: map
        awaitToast("该条记录暂无轨迹！");
        assertEquals("--", text(waiting.contactPhoneTv)); // null is shown as "--"
        click(waiting.contactPhoneTv);
        awaitToast("无效的号码");
        // Cleared so the next awaitToast must see a new toast from executePhone, not the one
        // contactPhoneTv raised.
        ShadowToast.reset();
        click(waiting.executePhone); // "" is shown as "--"
        awaitToast("无效的号码");
        assertFalse(waiting.remindDialog.isShowing());

        OrderDetailView serving = open("1003");
        assertEquals("服务中", text(serving.orderStatus));
        click(serving.executePhone); // the principal's phone it shows (13700137000) is dialled
        click(serving.remindDialog.findViewById(R.id.confirmTv));
        assertEquals("tel:" + text(serving.executePhone), started().getData().toString());
        // 6 points: the route is drawn, the car stays put
        OrderDetailView shortRoute = open("1007");
        // Unlike 1006's 30 points, 6 points still draw the line, but the car marker is given no
        // position.
        assertEquals(6, route(shortRoute).getPolylines().get(0).getPoints().size());
        assertNull(shortRoute.smoothMarker.getPosition());
    }
}
