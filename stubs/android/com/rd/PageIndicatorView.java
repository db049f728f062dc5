// Stand-in for PageIndicatorView: a row of dots, one per page, the selected one highlighted;
// bound to a ViewPager it follows the pager's pages and page count.
package com.rd;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unlike the library's view, this stub reads no XML attributes and has no animation: radius,
 * spacing and colours are fixed, and the highlight jumps straight to the selected page.
 */
public class PageIndicatorView extends View {

    private static final int SELECTED_COLOR = 0xFF3F8CFF;
    private static final int UNSELECTED_COLOR = 0xFFCCCCCC;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private final ViewPager.OnPageChangeListener followPage = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelected(position);
        }
    };
    private final ViewPager.OnAdapterChangeListener followAdapter = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            observe(newAdapter);
        }
    };
    private final DataSetObserver followCount = new DataSetObserver() {
        @Override
        public void onChanged() {
            readCount();
        }
    };
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
    }

    /** Shows one dot per page of pager and follows its selected page, pages and adapter. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(followPage);
            viewPager.removeOnAdapterChangeListener(followAdapter);
        }
        viewPager = pager;
        selection = pager.getCurrentItem();
        pager.addOnPageChangeListener(followPage);
        pager.addOnAdapterChangeListener(followAdapter);
        observe(pager.getAdapter());
    }

    /** Highlights the dot of page position. */
    public void setSelected(int position) {
        selection = Math.max(0, Math.min(position, count - 1));
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public int getSelection() {
        return selection;
    }

    private void observe(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(followCount);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(followCount);
        }
        readCount();
    }

    private void readCount() {
        count = adapter != null ? adapter.getCount() : 0;
        selection = Math.max(0, Math.min(selection, count - 1));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing);
        int width = getPaddingLeft() + dots + getPaddingRight();
        int height = getPaddingTop() + (int) Math.ceil(2 * radius) + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dots = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (contentWidth - dots) / 2f + radius;
        float y = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? SELECTED_COLOR : UNSELECTED_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}
