// Stand-in for the AMap SDK's AMapNaviCameraInfo (a traffic camera on the route):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
