// Stand-in for the Zhuge analytics SDK (not served): records nothing and sends nothing.
package com.zhuge.analysis.stat;

import android.content.Context;

public final class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String eventName) {
    }
}
