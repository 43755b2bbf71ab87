/*
 * Second step of third-party login, after authorization. It receives the platform's profile map,
 * keeps the uid, name and icon URL on the activity, and calls snsLogin with them and the gender. A
 * null map, an error or a cancel hides progress, shows a toast and clears isWeixinClicking.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

/**
 * 取第三方平台用户资料的回调：拿到 uid、昵称、性别和头像后用它们登录。
 */
final class SocialAuthDataListener implements UMAuthListener {
    final LoginActivity activity;

    SocialAuthDataListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing happens when the request starts; progress is handled by the other callbacks.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data == null) {
            activity.showProgress(false);
            ToastUtils.showShort(activity, "授权失败！");
            activity.isWeixinClicking = false;
            return;
        }
        // Keys missing from the map read as null and are passed on as they are.
        activity.mUsid = data.get("uid");
        activity.mUserName = data.get("name");
        activity.mIconUrl = data.get("iconurl");
        activity.snsLogin(activity.mUsid, data.get("gender"), activity.mUserName, activity.mIconUrl, platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, "授权失败！");
        activity.isWeixinClicking = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, "授权已取消！");
        activity.isWeixinClicking = false;
    }
}
