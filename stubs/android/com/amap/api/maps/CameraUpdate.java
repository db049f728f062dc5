// Stand-in for the AMap SDK's CameraUpdate: where the camera is asked to go (a point and zoom, or
// a box with paddings).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int[] paddings;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int[] paddings) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddings = paddings;
    }

    /** The point to centre on; null for a bounds update. */
    public LatLng getTarget() {
        return target;
    }

    /** The zoom level; NaN when the update keeps the current zoom or fits bounds. */
    public float getZoom() {
        return zoom;
    }

    /** The box to fit; null for a point update. */
    public LatLngBounds getBounds() {
        return bounds;
    }
}
