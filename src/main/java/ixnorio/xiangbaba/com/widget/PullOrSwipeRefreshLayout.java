/*
 * Adds pull-up loading to the swipe refresh container. It adopts its ListView child at first
 * layout, records vertical finger travel as touches pass through, and checks canLoad both on
 * release and on every scroll. A load adds a footer, blocks further loads and calls the listener;
 * the owner must call setLoading(false) when the data arrives.
 */
package ixnorio.xiangbaba.com.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull down to refresh; pull up at the end of its list to load more, which calls the
 * OnLoadListener until setLoading(false).
 */
public class PullOrSwipeRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private ListView listView;
    private View footerView;
    /**
     * Blocks a second load while one is pending; only setLoading changes it.
     */
    private boolean loading;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public PullOrSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TextView footer = new TextView(context);
        footer.setText("加载中...");
        footer.setPadding(0, 20, 0, 20);
        footer.setGravity(android.view.Gravity.CENTER);
        footerView = footer;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs until a ListView child is found; with several, each gets this scroll listener but
        // the last one is kept.
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    listView = (ListView) getChildAt(i);
                    listView.setOnScrollListener(this);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so list scrolling during the gesture does not shift the
                // measured travel.
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    load();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        // Example: touch slop 8, down at 500 and last at 480 gives 20, an upward pull; a load also
        // needs the last row visible and no refresh running.
        return listView != null && listView.getAdapter() != null && !loading && !isRefreshing()
                && downY - lastY >= touchSlop
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }

    private void load() {
        if (onLoadListener != null) {
            setLoading(true);
            onLoadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listView == null) {
            return;
        }
        if (loading) {
            // The footer is added as non-selectable and removed by the same instance in
            // setLoading(false).
            listView.addFooterView(footerView, null, false);
        } else {
            listView.removeFooterView(footerView);
            // Clearing the travel stops onScroll from starting another load from the finished
            // gesture.
            downY = 0;
            lastY = 0;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoad()) {
            load();
        }
    }
}
