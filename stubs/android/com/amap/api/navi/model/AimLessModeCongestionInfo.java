// Stand-in for the AMap SDK's AimLessModeCongestionInfo (congestion met while driving without a route):
// only passed to navigation listener methods the app leaves empty, so it carries nothing.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
