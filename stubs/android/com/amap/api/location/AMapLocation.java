// Stand-in for the AMap SDK's AMapLocation: an Android Location plus an error code and text
// (0 for a good fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";

    /** A good fix, copied from the GPS. */
    public AMapLocation(Location location) {
        super(location);
    }

    /** A failure without a fix. */
    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
