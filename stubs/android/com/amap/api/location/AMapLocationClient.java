// Stand-in for the AMap SDK's AMapLocationClient, i.e. the GPS device: takes fixes from Android's
// LocationManager and hands each to its listener as an AMapLocation (an error one when the GPS goes off).
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class AMapLocationClient {

    /** Reported when there is no location permission, so no fix can be taken. */
    private static final int ERROR_NO_PERMISSION = 12;
    /** Reported when the GPS is switched off, so no fix can be taken. */
    private static final int ERROR_NO_GPS = 13;

    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(location));
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(provider, ERROR_NO_GPS, "GPS is off"));
            }
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Asks for GPS fixes at the option's interval, delivered on the main thread. */
    public void startLocation() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f,
                    gpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(LocationManager.GPS_PROVIDER,
                        ERROR_NO_PERMISSION, "no location permission"));
            }
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(gpsListener);
    }

    /**
     * Nothing to do: fixes keep coming while the app's own service runs, which the host keeps
     * alive without a notification of this client's.
     */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
