/*
 * Receives a third-party user profile for the web page in MeHtmlActivity. It copies the profile
 * fields onto the activity, then posts a WXLoginEvent naming the platform on the default EventBus.
 * SHARE_MEDIA.WEIXIN fills unionid, nickname, sex and head image and sets the WX flag; every other
 * platform uses screen_name, gender and profile_image_url, and the QQ flag is set only for
 * SHARE_MEDIA.QQ.
 */
package com.braneren.rrmj.society.ui.me;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.braneren.rrmj.society.eventbus.event.WXLoginEvent;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 第三方平台的用户资料：记下后发出 WXLoginEvent，由页面把资料交给网页
 */
final class MeDataAuthListener implements UMAuthListener {
    final MeHtmlActivity activity;

    MeDataAuthListener(MeHtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A null map returns here, so no event is posted and the activity fields stay as they
        // were.
        if (data == null) {
            return;
        }
        // openid is overwritten only when present, which keeps the value stored earlier by
        // MeLoginAuthListener.
        if (data.get("openid") != null) {
            activity.openid = data.get("openid");
        }
        WXLoginEvent event = new WXLoginEvent();
        event.setPlatform(platform);
        if (platform == SHARE_MEDIA.WEIXIN) {
            activity.unionid = data.get("unionid");
            activity.name = data.get("nickname");
            activity.sex = data.get("sex");
            activity.face_url = data.get("headimgurl");
            event.setLoginWX(true);
        } else {
            activity.name = data.get("screen_name");
            activity.sex = data.get("gender");
            activity.face_url = data.get("profile_image_url");
            event.setLoginQQ(platform == SHARE_MEDIA.QQ);
        }
        // city is read for every platform and is null when the map has no such key.
        activity.city = data.get("city");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.showShort(activity, "获取用户信息失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.showShort(activity, "获取用户信息取消");
    }
}
