/*
 * First step of third-party login. On completion it records which platform was used, then asks the
 * share API for the profile, whose answer goes to umAuthListenerData. An error or a cancel ends
 * the attempt, hiding progress and clearing isWeixinClicking.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

/**
 * 第三方登录的认证回调：认证成功后取该平台的用户资料（交给 umAuthListenerData），失败或取消时提示。
 */
final class SocialAuthListener implements UMAuthListener {
    final LoginActivity activity;

    SocialAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // 平台决定注册页的标题：0 微信，1 微博，2 QQ
        if (platform == SHARE_MEDIA.SINA) {
            activity.iType = LoginActivity.SNS_LOGIN_WEIBO;
        } else if (platform == SHARE_MEDIA.QQ) {
            activity.iType = LoginActivity.SNS_LOGIN_QQ;
        } else {
            activity.iType = LoginActivity.SNS_LOGIN_WEIXIN;
        }
        // The platform name is kept on the activity for the parcel built when no account exists
        // yet.
        activity.mPlatformName = platform.toString();
        activity.mShareAPI.getPlatformInfo(activity, platform, activity.umAuthListenerData);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, "授权失败");
        activity.isWeixinClicking = false;
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.showProgress(false);
        ToastUtils.showShort(activity, "授权取消");
        activity.isWeixinClicking = false;
    }
}
