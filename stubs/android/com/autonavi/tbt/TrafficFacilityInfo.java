// Stand-in for the AMap navigation engine's TrafficFacilityInfo (a traffic facility on the route):
// only passed to a navigation listener method the app leaves empty, so it carries nothing.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
