// Stand-in for the AMap SDK's AMapNaviInfo (a navigation progress summary):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
