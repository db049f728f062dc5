// Stand-in for the AMap SDK's AmapNaviType: the kind of travel to route for.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
