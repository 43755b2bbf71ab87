// Stand-in for the Umeng share/social sign-in SDK (not served): the app context the SDK was
// given (UMShareAPI.get sets it).
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfig {

    public static Context context;

    private DeviceConfig() {
    }
}
