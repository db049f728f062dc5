// Stand-in for the AMap SDK's AMapLocationClientOption: a location client's settings; keeps the
// values. The interval (2000 ms, as the app sets none) paces the GPS requests.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationPurpose {
        Transport
    }

    private long interval = 2000;
    private boolean sensorEnable;
    private AMapLocationPurpose locationPurpose;

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.locationPurpose = purpose;
    }

    long getInterval() {
        return interval;
    }
}
