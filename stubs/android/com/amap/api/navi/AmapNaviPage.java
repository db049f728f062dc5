// Stand-in for the AMap SDK's AmapNaviPage: the built-in route and navigation screen, which needs
// the native engine. Keeps the last request and reports its route calculation to the callback.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {

    /** Reported when the request has no end point to route to. */
    private static final int ERROR_NO_END_POINT = 1;

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    private volatile AmapNaviParams params;

    /**
     * Keeps the request and, once the caller's current work on the main thread is done (as when a
     * real page opens), reports success with one route, or failure when there is no end point.
     */
    public void showRouteActivity(Context context, final AmapNaviParams params,
                                  final INaviInfoCallback callback) {
        this.params = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (params.getEnd() == null || params.getEnd().getCoordinate() == null) {
                    callback.onCalculateRouteFailure(ERROR_NO_END_POINT);
                } else {
                    callback.onCalculateRouteSuccess(new int[]{1});
                }
            }
        });
    }

    /** The last request passed to showRouteActivity, or null. */
    public AmapNaviParams getParams() {
        return params;
    }
}
