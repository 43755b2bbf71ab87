/*
 * Error listener for the startup version check that only passes context and handler to the base
 * VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 启动时的版本检查失败：按通用方式提示，不弹更新对话框
 */
final class VersionErrorListener extends VolleyErrorListener {
    final MainActivity activity;

    /**
     * The activity is kept on the listener; the base error handling is unchanged.
     */
    VersionErrorListener(MainActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
