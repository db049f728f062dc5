// Stand-in for QBadgeView: a small red badge with a number, drawn over the top-right corner of
// the target view it is bound to (in the overlay of the target's parent); 0 hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View {

    /** The badge each target shows, so binding a new badge replaces the old one. */
    private static final Map<View, QBadgeView> BADGES = new WeakHashMap<View, QBadgeView>();

    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final OnLayoutChangeListener followTarget = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };
    private View target;
    private ViewGroupOverlay overlay;
    private int number;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(dp(11));
        setVisibility(GONE);
    }

    /** Binds the badge to target, replacing any badge it had; target must be in a ViewGroup. */
    public QBadgeView bindTarget(View target) {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            throw new IllegalStateException("the badge's target must be inside a ViewGroup");
        }
        unbind();
        QBadgeView old = BADGES.get(target);
        if (old != null) {
            old.unbind();
        }
        this.target = target;
        overlay = ((ViewGroup) parent).getOverlay();
        overlay.add(this);
        target.addOnLayoutChangeListener(followTarget);
        BADGES.put(target, this);
        place();
        return this;
    }

    /** Shows number (above 99 as "99+"); 0 or less hides the badge. */
    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        place();
        return this;
    }

    /** The text size, in dp when isDp, else in pixels. */
    public QBadgeView setBadgeTextSize(float size, boolean isDp) {
        text.setTextSize(isDp ? dp(size) : size);
        place();
        return this;
    }

    /** Moves the badge offsetX left and offsetY down from the target's top-right corner. */
    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? dp(offsetX) : offsetX;
        this.offsetY = isDp ? dp(offsetY) : offsetY;
        place();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    private void unbind() {
        if (target == null) {
            return;
        }
        target.removeOnLayoutChangeListener(followTarget);
        overlay.remove(this);
        if (BADGES.get(target) == this) {
            BADGES.remove(target);
        }
        target = null;
        overlay = null;
    }

    private String label() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** Sizes the badge to its text and lays it out at the target's corner. */
    private void place() {
        setVisibility(number > 0 && target != null ? VISIBLE : GONE);
        if (target == null) {
            return;
        }
        Paint.FontMetrics metrics = text.getFontMetrics();
        float padding = dp(3);
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + padding);
        int width = Math.max(height, (int) Math.ceil(text.measureText(label()) + 2 * padding));
        int right = target.getRight() - (int) offsetX;
        int top = target.getTop() + (int) offsetY;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(right - width, top, right, top + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, background);
        Paint.FontMetrics metrics = text.getFontMetrics();
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label(), getWidth() / 2f, baseline, text);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
