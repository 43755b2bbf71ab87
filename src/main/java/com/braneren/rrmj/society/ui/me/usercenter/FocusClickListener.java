/*
 * Follow button in the user center. A user who is not logged in is sent to the login screen
 * instead. Otherwise it calls doFocusOperate with the profile's current follow state, its id and
 * the session token.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.braneren.rrmj.society.parcel.SessionUserParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 用户中心的关注按钮：未登录先去登录；看的不是自己时，已关注则取消，否则关注
 */
final class FocusClickListener implements View.OnClickListener {
    final UserActivity activity;
    final SessionUserParcel sessionUserParcel;

    FocusClickListener(UserActivity activity, SessionUserParcel sessionUserParcel) {
        this.activity = activity;
        this.sessionUserParcel = sessionUserParcel;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivity(activity);
            return;
        }
        // When the profile shown is the logged-in user's own, nothing happens, so a user cannot
        // follow themselves. For example, with userId 42 viewing profile 42, the click is ignored.
        if (UserSession.getInstance().userId != sessionUserParcel.getId()) {
            activity.doFocusOperate(sessionUserParcel.isFocus(), sessionUserParcel.getId(), UserSession.getInstance().token);
        }
    }
}
