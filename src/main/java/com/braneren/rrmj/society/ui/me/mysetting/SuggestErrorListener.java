/*
 * Error listener for the feedback request. It adds no handling of its own and passes the context
 * and handler to VolleyErrorListener.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.os.Handler;

import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

/**
 * 意见反馈请求失败：提示后交给页面的 Handler 收起进度框，输入的内容保留
 */
final class SuggestErrorListener extends VolleyErrorListener {
    final MySettingAdviceActivity activity;

    SuggestErrorListener(MySettingAdviceActivity activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }
}
