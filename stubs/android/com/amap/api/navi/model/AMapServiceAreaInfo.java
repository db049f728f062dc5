// Stand-in for the AMap SDK's AMapServiceAreaInfo (a service area ahead):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
