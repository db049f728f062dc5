// Stand-in for the AMap SDK's AMapCalcRouteResult (the result of a route calculation):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
