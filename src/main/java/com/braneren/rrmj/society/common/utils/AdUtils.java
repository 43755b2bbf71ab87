/*
 * Logs the class, method and line number of whoever called info or error, under one tag, by
 * reading the current thread's stack trace.
 */
package com.braneren.rrmj.society.common.utils;

import android.util.Log;

/**
 * 日志点：调用不带消息，记下调用处的类、方法和行号
 */
public class AdUtils {

    private static final String TAG = "RRMJ";

    public static void info() {
        print(Log.INFO);
    }

    public static void error() {
        print(Log.ERROR);
    }

    private static void print(int priority) {
        // [0] getStackTrace, [1] print, [2] info/error, [3] 调用处
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        // Index 3 is the caller of info or error, as mapped above; on a shorter trace nothing is
        // logged instead of indexing past the end.
        if (st.length > 3) {
            Log.println(priority, TAG, st[3].getClassName() + "." + st[3].getMethodName() + ":" + st[3].getLineNumber());
        }
    }
}
