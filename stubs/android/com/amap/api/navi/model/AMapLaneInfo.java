// Stand-in for the AMap SDK's AMapLaneInfo (a lane guidance picture):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
