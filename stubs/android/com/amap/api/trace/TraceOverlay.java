// Stand-in for the AMap SDK's TraceOverlay: a corrected trace drawn on the map. The app only names
// the type (in a map it never fills), so it carries nothing.
package com.amap.api.trace;

public class TraceOverlay {
}
