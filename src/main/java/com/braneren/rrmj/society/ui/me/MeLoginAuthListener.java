/*
 * First step of third-party login in MeHtmlActivity. After authorization completes, it stores
 * openid and asks the activity's mShareAPI for that platform's profile, which is delivered to the
 * activity's umAuthListenerData. Errors and cancels only toast.
 */
package com.braneren.rrmj.society.ui.me;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

/**
 * 网页游戏里的第三方授权：授权成功后再取该平台的用户资料
 */
final class MeLoginAuthListener implements UMAuthListener {
    final MeHtmlActivity activity;

    MeLoginAuthListener(MeHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        activity.openid = data.get("openid");
        // The same platform is passed on, so the profile request matches the account that was just
        // authorized.
        activity.mShareAPI.getPlatformInfo(activity, platform, activity.umAuthListenerData);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showShort(activity, "授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.showShort(activity, "授权取消");
    }
}
