// Stand-in for the dranero SSP ad SDK (not in the tree, not served): its logger.
package com.dranero.sspsdk.log;

import android.util.Log;

public final class SdkLogger {

    private SdkLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
