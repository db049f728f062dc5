// Stand-in for the AMap SDK's LBSTraceClient: the client of the online trace-correction service,
// which does not exist here. The app only creates it; it never asks for a correction.
package com.amap.api.trace;

import android.content.Context;

public class LBSTraceClient {

    public LBSTraceClient(Context context) {
    }
}
