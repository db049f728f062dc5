// Stand-in for the AMap SDK's TraceListener: the callbacks of a trace correction (road matching).
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime);

    void onRequestFailed(int lineID, String errorInfo);
}
