// Stand-in for the AMap SDK's AMapNaviTrafficFacilityInfo (a traffic facility on the route):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
