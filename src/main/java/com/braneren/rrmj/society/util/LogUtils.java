/*
 * Writes verbose logs under one fixed tag; String.valueOf turns a null message into "null".
 */
package com.braneren.rrmj.society.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "RRMJ";

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
