// Stand-in for the AMap SDK's MapView: a renderer with native libraries that can't run here; keeps
// its map's state, draws nothing but the info window view the app supplies.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** Nothing to restore: no tiles or camera are rendered. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Stops the my-location fixes and drops what the map holds. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear();
    }
}
