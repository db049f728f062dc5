/*
 * Callback receiving the motion event of PhotoView's confirmed single tap.
 */
package ixnorio.xiangbaba.com.widget.photoview;

import android.view.MotionEvent;

public interface TouchListener {
    void handleTouch(MotionEvent ev);
}
