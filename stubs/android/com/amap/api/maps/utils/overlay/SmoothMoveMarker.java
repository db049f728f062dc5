// Stand-in for the AMap SDK's SmoothMoveMarker: a marker moving along a path over a set time.
// Draws nothing; keeps the path and the start time and works out where the marker is now.
package com.amap.api.maps.utils.overlay;

import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {

    private final List<LatLng> points = new ArrayList<>();
    private BitmapDescriptor descriptor;
    private long totalDurationMillis;
    /** Uptime when the move started, or -1 while not moving. */
    private long startTime = -1;

    /** The map is not needed: nothing is drawn. */
    public SmoothMoveMarker(AMap map) {
    }

    public synchronized void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** Copies the path and puts the marker back at its start. */
    public synchronized void setPoints(List<LatLng> points) {
        this.points.clear();
        this.points.addAll(points);
        startTime = -1;
    }

    public synchronized void setTotalDuration(int seconds) {
        this.totalDurationMillis = seconds * 1000L;
    }

    public synchronized void startSmoothMove() {
        startTime = SystemClock.uptimeMillis();
    }

    public synchronized void destroy() {
        points.clear();
        startTime = -1;
    }

    /**
     * The marker's position: the path's start before the move, then the spot reached after the
     * elapsed share of the duration, travelling at an even speed; null without a path.
     */
    public synchronized LatLng getPosition() {
        if (points.isEmpty()) {
            return null;
        }
        double fraction = 0;
        if (startTime >= 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            fraction = totalDurationMillis <= 0 ? 1 : Math.min(1, (double) elapsed / totalDurationMillis);
        }
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += distance(points.get(i - 1), points.get(i));
        }
        double remaining = fraction * total;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            double length = distance(a, b);
            if (remaining <= length && length > 0) {
                double t = remaining / length;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
            remaining -= length;
        }
        return points.get(fraction > 0 ? points.size() - 1 : 0);
    }

    private static double distance(LatLng a, LatLng b) {
        double dx = (b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double dy = b.latitude - a.latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
