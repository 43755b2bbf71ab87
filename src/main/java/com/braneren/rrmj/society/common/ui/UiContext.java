/*
 * Hands out one shared Handler on the main looper, created on first use; the synchronized getter
 * keeps concurrent first calls from creating two.
 */
package com.braneren.rrmj.society.common.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * 界面共用的主线程 Handler
 */
public class UiContext {

    private static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
