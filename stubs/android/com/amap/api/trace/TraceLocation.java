// Stand-in for the AMap SDK's TraceLocation: one recorded fix of a trace (position, bearing, speed,
// time).
package com.amap.api.trace;

public class TraceLocation {

    private double latitude;
    private double longitude;
    private float bearing;
    private float speed;
    private long time;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
