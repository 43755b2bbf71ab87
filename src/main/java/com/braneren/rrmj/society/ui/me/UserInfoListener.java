/*
 * Error callback for the same user-details request. It only hands the context and handler to
 * VolleyErrorListener and adds no behavior of its own.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 顶部用户信息请求失败：提示后交给页面的 Handler，界面保持已有的会话信息
 */
final class UserInfoListener extends VolleyErrorListener {
    final UserMeFragment fragment;

    UserInfoListener(UserMeFragment fragment, Context context, Handler handler) {
        super(context, handler);
        this.fragment = fragment;
    }
}
