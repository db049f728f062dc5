/*
 * Logs in, opens the message centre from the home drawer's header and checks its list against the
 * StubServer's messages. The list starts with a first page of 20, grows to 24 on a pull up and
 * returns to 20 on a pull down; the tests also cover the unread marker, the empty state and the
 * detail screen. The activity and list from the latest openList call are kept in fields for the
 * pull helpers. Those helpers drag the refresh layout, and callers then wait for the adapter count
 * and for the loading footer to disappear.
 */
package ixnorio.xiangbaba.com;

import static org.junit.Assert.assertEquals;
import static ixnorio.xiangbaba.com.TestSupport.await;
import static ixnorio.xiangbaba.com.TestSupport.drag;
import static ixnorio.xiangbaba.com.TestSupport.endRefreshAnimation;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import ixnorio.xiangbaba.com.utils.DateUtils;
import ixnorio.xiangbaba.com.view.home.HomeActivity;
import ixnorio.xiangbaba.com.view.news.NewsCenterActivity;
import ixnorio.xiangbaba.com.view.news.NewsDetailActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private StubServer server;
    private NewsCenterActivity news;
    private ListView list;

    @Before
    public void setUp() {
        server = TestSupport.freshServer();
    }

    /**
     * Message 5001 starts with read sign "0" on the server, so its marker is opaque. A tap makes
     * the marker transparent at once while the server still holds "0", and the detail screen is
     * started with that id.
     */
    @Test
    public void messageListPagesRefreshesAndOpensDetail() {
        openList(TestSupport.DRIVER, TestSupport.DRIVER_PWD, 20);
        View first = list.getChildAt(0);
        assertEquals(1f, first.findViewById(R.id.unReadView).getAlpha(), 0);
        assertEquals("新任务提醒", text(first, R.id.newsType));
        assertEquals("您有一个新的用车任务，请及时查看。（第1条）", text(first, R.id.newsContent));
        // The expected time goes through the same DateUtils helper, so the check holds whatever
        // the run's time zone is.
        assertEquals(DateUtils.formatDate("1718845200000"), text(first, R.id.newsTime));

        pullUp();
        awaitRows(24);
        pullDown();
        awaitRows(20);

        list.performItemClick(list.getChildAt(0), 0, 0);
        await("row 0 shown read", () -> list.getChildAt(0).findViewById(R.id.unReadView).getAlpha() == 0f);
        assertEquals("0", server.readSign("5001")); // shown read before the server is asked
        Intent detail = TestSupport.awaitStarted(NewsDetailActivity.class);
        assertEquals("5001", detail.getStringExtra("messageId"));
    }

    /**
     * Building the detail screen with an id loads that message. Only after that does the server's
     * read sign for the message change from "0" to "1".
     */
    @Test
    public void messageDetailShowsMessageAndServerMarksItRead() {
        TestSupport.loginToHome(TestSupport.DRIVER, TestSupport.DRIVER_PWD);
        assertEquals("0", server.readSign("5002"));
        final View detail = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("messageId", "5002")).setup().get().getWindow().getDecorView();
        await("detail", () -> "任务变更通知".equals(text(detail, R.id.messageTitle)));
        assertEquals("订单的上车时间已调整，请留意。（第2条）", text(detail, R.id.messageContent));
        assertEquals("消息详情", text(detail, R.id.titleTv));
        assertEquals("1", server.readSign("5002"));
    }

    /**
     * Once all 24 messages are loaded, a further pull up requests nothing. A refresh restarts from
     * the first page, and paging then works again. An account with no messages hides the list and
     * shows the empty view in its place.
     */
    @Test
    public void pagingStopsAtCountAndRestartsOnRefresh() {
        openList(TestSupport.DRIVER, TestSupport.DRIVER_PWD, 20);
        pullUp();
        awaitRows(24);
        pullUp(); // offset 40 >= count 24: nothing is asked, no footer stays
        assertEquals(0, list.getFooterViewsCount());
        assertEquals(24, list.getAdapter().getCount());
        pullDown();
        awaitRows(20);
        pullUp();
        awaitRows(24);

        openList("13700137000", "driver456", 0);
        assertEquals(View.GONE, list.getVisibility());
        View empty = ((ViewGroup) list.getParent().getParent()).getChildAt(1); // the inflated commentStub
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
    }

    /**
     * Rows are scrolled into view one at a time so that row views get reused for other positions.
     * Each row's marker must follow its own message's read sign, opaque for "0" and transparent
     * otherwise, not a value left over from the row's previous message.
     */
    @Test
    public void unreadMarkerFollowsReadSignOnRecycledRows() {
        openList(TestSupport.DRIVER, TestSupport.DRIVER_PWD, 20);
        pullUp();
        awaitRows(24);
        for (int p = 0; p < 24; p++) { // scrolled row by row, so rows are recycled
            final int position = p;
            list.setSelection(position);
            await("row " + position,
                    () -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
            // Ids run from 5001 in list order, so position p holds message 5001 + p.
            String id = String.valueOf(5001 + position);
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            assertEquals(id, "0".equals(server.readSign(id)) ? 1f : 0f, row.findViewById(R.id.unReadView).getAlpha(), 0);
        }
    }

    /**
     * rows is the expected size of the first page. With 0, the wait is for the list to be hidden;
     * otherwise it is for at least one row view to be laid out, so that getChildAt(0) returns a
     * row.
     */
    private void openList(String phone, String pwd, final int rows) {
        HomeActivity home = TestSupport.loginToHome(phone, pwd);
        NavigationView nav = home.findViewById(R.id.nav_view);
        TestSupport.click(nav.getHeaderView(0).findViewById(R.id.newsLayout));
        Intent intent = TestSupport.awaitStarted(NewsCenterActivity.class);
        news = Robolectric.buildActivity(NewsCenterActivity.class, intent).setup().get();
        list = news.findViewById(R.id.newsListView);
        await("first page", () -> list.getAdapter().getCount() == rows
                && (rows == 0 ? list.getVisibility() == View.GONE : list.getChildCount() > 0));
    }

    /**
     * The footer check keeps the wait going until loading more has finished, not just until the
     * new data is counted.
     */
    private void awaitRows(final int rows) {
        await(rows + " rows", () -> list.getAdapter().getCount() == rows && list.getFooterViewsCount() == 0);
    }

    /** Drags upward on the list's refresh layout with the list's last row in view. */
    private void pullUp() {
        list.setSelection(list.getAdapter().getCount() - 1);
        await("last row in view", () -> list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        // The heights move the finger up 300 pixels from 400 and hold it at 100 before lifting.
        drag(news.findViewById(R.id.pullLayout), 400, 300, 100, 100);
    }

    /**
     * Scrolls fully to the top, with the first row's top at zero, so the drag from 10 down to 400
     * counts as a refresh and not as a scroll.
     */
    private void pullDown() {
        list.setSelection(0);
        await("first row in view", () -> list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0);
        drag(news.findViewById(R.id.pullLayout), 10, 60, 400, 400);
        endRefreshAnimation(news.findViewById(R.id.pullLayout));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
