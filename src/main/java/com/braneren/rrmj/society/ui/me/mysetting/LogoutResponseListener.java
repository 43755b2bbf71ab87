/*
 * Completion callback for the server logout request. Whether the request succeeded or failed, it
 * only hides the activity's progress indicator, and codeMsg and result are ignored.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 服务器退出登录的响应。本地会话在发出请求时已清除，页面也已关闭，这里只收起进度框
 */
final class LogoutResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    LogoutResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
    }
}
