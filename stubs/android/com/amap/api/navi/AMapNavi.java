// Stand-in for the AMap SDK's AMapNavi: the navigation engine, which needs native libraries. Is
// ready at once and answers route requests with a single route, reported to its listeners.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    /** Reported when a route request lacks a start or an end. */
    private static final int ERROR_NO_POINTS = 1;

    private static AMapNavi instance;

    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int nextRouteId = 1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Adds the listener once; after the caller's current work it hears that init succeeded. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Folds the route preferences (avoid congestion, avoid highways, avoid tolls, prefer highways,
     * several routes) into one strategy number, one bit each.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Reports one route to every listener when there is a start and an end, else a failure. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        final boolean ok = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        final int routeId = nextRouteId++;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : listeners) {
                    if (ok) {
                        listener.onCalculateRouteSuccess(new int[]{routeId});
                    } else {
                        listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                    }
                }
            }
        });
        return ok;
    }
}
