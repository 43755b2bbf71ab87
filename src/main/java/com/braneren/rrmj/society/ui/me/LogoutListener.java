/*
 * Handles the logout response for the user page. The progress indicator is hidden first in every
 * case. On success the local UserSession is cleared and a LoginOrExitEvent(false) is posted on the
 * default EventBus; otherwise the server message is toasted.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 注销的响应：成功后清除本地会话并通知各页面已退出
 */
final class LogoutListener extends VolleyResponseListener {
    final UserMeFragment fragment;

    LogoutListener(UserMeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (isSuccess) {
            // The session is cleared before the event is posted, so any subscriber that runs on
            // the event already sees the logged-out state.
            UserSession.clear();
            EventBus.getDefault().post(new LoginOrExitEvent(false));
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
