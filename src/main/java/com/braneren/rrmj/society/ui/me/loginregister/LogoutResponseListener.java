/*
 * Ends the local session once the logout request answers, whatever isSuccess, codeMsg or result
 * say. The progress goes away, the session and login flag are cleared, a logged-out event is
 * posted and the activity closes.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;

import de.greenrobot.event.EventBus;

/**
 * 退出登录的结果：不论服务器答复如何都清除本地的登录信息，通知各页面后关闭本页。
 */
final class LogoutResponseListener extends VolleyResponseListener {
    final SetPasswordActivity activity;

    LogoutResponseListener(SetPasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        // The session and flag are cleared before the event, so the state is already logged out
        // when the event is posted.
        UserSession.clear();
        CApplication.isLogin = false;
        EventBus.getDefault().post(new LoginOrExitEvent(false));
        activity.finish();
    }
}
