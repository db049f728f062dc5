/*
 * Tests the driver's order list. openOrders logs in, taps the drawer's order entry, builds the
 * started OrderListActivity and waits for the expected row count with no loading dialog; cell
 * reads a text view from an adapter row. One test checks the row contents, and that both a row tap
 * and the list's item click open the task detail. It also checks that pulling up at the end loads
 * a second page of six rows and then asks for no more, and that pulling down at the top reloads
 * the first page. The other test checks the empty state for a driver with no orders.
 */
package ixnorio.xiangbaba.com.view.order;

import static ixnorio.xiangbaba.com.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ixnorio.xiangbaba.com.R;
import ixnorio.xiangbaba.com.view.order.orderdetail.OrderDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        freshServer();
    }

    /** Logs in, opens the order list from the drawer and waits for its rows. */
    static ListView openOrders(String phone, String pwd, int rows) {
        // loginToHome returns the home activity, whose drawer holds orderLayout.
        click(loginToHome(phone, pwd).findViewById(R.id.orderLayout));
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                awaitStarted(OrderListActivity.class)).setup().get();
        ListView list = orders.findViewById(R.id.orderListView);
        // Waiting also for the loading dialog to go keeps the later taps from racing the first
        // request.
        await(rows + " rows", () -> list.getAdapter().getCount() == rows
                && orders.getSupportFragmentManager().findFragmentByTag("mLoading") == null);
        return list;
    }

    static String cell(ListView list, int row, int id) {
        // getView with no convertView builds a fresh row, so rows that are off screen can be read
        // too.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listPagesRefreshesAndOpensDetail() {
        ListView list = openOrders(DRIVER, DRIVER_PWD, 20);
        assertEquals("订单编号：DD2024001001", cell(list, 1, R.id.orderNumberTv)); // newest pick-up first
        // The expected text is the instant formatted to the minute in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(1718850600000L)),
                cell(list, 1, R.id.orderTimeTv));
        assertEquals("杭州东站", cell(list, 1, R.id.startPointTv));
        assertEquals("萧山国际机场", cell(list, 1, R.id.endPointTv));
        String[] statuses = {"待服务", "待服务", "服务中", "服务中", "服务中", "已结束"}; // status 1 1 3 4 4 5
        for (int i = 0; i < statuses.length; i++) {
            assertEquals(statuses[i], cell(list, i, R.id.orderStatusTv));
        }

        // a tap on the row and the list's own item click both open that task's detail
        View row = list.getChildAt(1);
        click(row);
        assertEquals("1001", awaitStarted(OrderDetailActivity.class).getStringExtra("taskId"));
        list.performItemClick(row, 1, 1);
        assertEquals("1001", awaitStarted(OrderDetailActivity.class).getStringExtra("taskId"));

        // pull up at the end: rows 21-26 (offset 20) follow; then nothing is left to ask for
        View layout = (View) list.getParent();
        // Scrolling until row 19 is the last visible one puts the list at its end, where an upward
        // drag asks for the next page.
        list.setSelection(19);
        await("end of list", () -> list.getLastVisiblePosition() == 19);
        drag(layout, 400, 300, 200, 100, 100);
        // The footer must be gone as well, which shows that the page request has finished.
        await("26 rows", () -> list.getAdapter().getCount() == 26 && list.getFooterViewsCount() == 0);
        assertEquals("订单编号：DD2024001026", cell(list, 25, R.id.orderNumberTv));
        list.setSelection(25);
        await("end of list", () -> list.getLastVisiblePosition() == 25);
        drag(layout, 400, 300, 200, 100, 100);
        assertEquals(0, list.getFooterViewsCount()); // no "loading" footer: no request

        // pull down at the top: the first page replaces the list
        list.setSelection(0);
        await("top of list", () -> list.getFirstVisiblePosition() == 0);
        // A downward drag from the top starts the refresh; endRefreshAnimation lets it finish, so
        // the reload back to 20 rows can be awaited.
        drag(layout, 100, 200, 300, 400, 500, 500);
        assertEquals(true, ((SwipeRefreshLayout) layout).isRefreshing());
        endRefreshAnimation(layout);
        await("20 rows again", () -> list.getAdapter().getCount() == 20);
    }

    @Test
    public void noOrdersShowsNoDataView() {
        ListView list = openOrders("13700137000", "driver456", 0);
        TextView noData = (TextView) ((ViewGroup) list.getParent().getParent()).getChildAt(1); // the inflated stub
        assertEquals("暂无数据", noData.getText().toString());
    }
}
