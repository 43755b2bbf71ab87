/*
 * Error listener for the check of whether a password has been set. It adds no handling of its own
 * and passes the context and handler to VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 是否设置过密码的请求失败：提示后交给页面的 Handler
 */
final class PasswordCheckErrorListener extends VolleyErrorListener {
    final MySettingActivity activity;

    PasswordCheckErrorListener(MySettingActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
