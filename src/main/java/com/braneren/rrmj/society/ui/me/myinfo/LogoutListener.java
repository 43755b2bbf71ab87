/*
 * Handles the server reply to a logout request made from the profile page. The progress view is
 * hidden on either outcome. Success clears the session, posts LoginOrExitEvent(false) on the
 * default EventBus and finishes; failure shows the server's codeMsg and stays on the page.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.eventbus.event.LoginOrExitEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 退出登录的响应：成功后清除会话，通知各页面，关闭资料页
 */
final class LogoutListener extends VolleyResponseListener {
    final MyInfoActivity activity;

    LogoutListener(MyInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (isSuccess) {
            // The session is cleared before the event is posted, so subscribers see the logged-out
            // state.
            UserSession.clear();
            EventBus.getDefault().post(new LoginOrExitEvent(false));
            activity.finish();
        } else {
            ToastUtils.showShort(activity, codeMsg);
        }
    }
}
