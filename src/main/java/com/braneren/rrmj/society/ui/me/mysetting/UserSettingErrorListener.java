/*
 * Error listener for the user settings request. It adds no handling of its own and passes the
 * context and handler to VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 用户设置请求失败：提示后交给页面的 Handler，开关保持原样
 */
final class UserSettingErrorListener extends VolleyErrorListener {
    final MySettingActivity activity;

    UserSettingErrorListener(MySettingActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
