// Stand-in for the AMap SDK's AMapNaviRouteNotifyData (a route change notice):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
