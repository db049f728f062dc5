// Stand-in for the AMap SDK's AMapNaviLocation (a matched location during navigation):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
