// Stand-in for the AMap SDK's PolylineOptions: a plain builder of a line's points and looks.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor customTexture;
    private boolean gradient;
    private float width = 10f;

    /** Copies the points, so later changes to the caller's list do not move the line. */
    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions useGradient(boolean gradient) {
        this.gradient = gradient;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
