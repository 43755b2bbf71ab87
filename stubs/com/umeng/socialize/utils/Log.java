// Stand-in for the Umeng share/social sign-in SDK (not served): its logger.
package com.umeng.socialize.utils;

public final class Log {

    private Log() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
