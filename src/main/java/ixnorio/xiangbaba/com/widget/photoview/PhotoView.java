/*
 * Image view that fits the whole picture inside its bounds and passes every touch to a gesture
 * detector, calling the TouchListener only on a confirmed single tap, not on either tap of a
 * double tap.
 */
package ixnorio.xiangbaba.com.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view that shows the whole picture and reports a confirmed single tap.
 */
public class PhotoView extends ImageView {
    private TouchListener singleTapListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming; otherwise no tap
                // could be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.handleTouch(e);
                }
                return true;
            }
        });
    }

    public void setOnSingleTapConfirmedListener(TouchListener listener) {
        this.singleTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base ImageView handler never runs, so ordinary click listeners on this view get
        // nothing.
        return gestureDetector.onTouchEvent(event);
    }
}
