// Stand-in for the AMap SDK's NaviInfo (the guidance info of the current step):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class NaviInfo {
}
