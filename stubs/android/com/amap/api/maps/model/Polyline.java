// Stand-in for the AMap SDK's Polyline: a line added to the map; keeps its points, draws nothing.
package com.amap.api.maps.model;

import java.util.Collections;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.points = Collections.unmodifiableList(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
