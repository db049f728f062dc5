// Stand-in for the AMap SDK's AMapModelCross (a 3D junction view):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AMapModelCross {
}
