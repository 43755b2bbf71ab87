/*
 * Builds one Umeng share request on each call. share asks the view for content, maps it onto a
 * ShareAction and sends it. This object is also the ShareAction's listener, so it hands success,
 * error or cancel back to the same view. The view and activity are fixed at construction.
 */
package com.braneren.rrmj.society.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.braneren.rrmj.society.mvp.view.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享: 向ShareCallback要分享内容, 通过友盟分享到指定平台, 结果回调ShareCallback
 */
public class SharePresenter2 implements UMShareListener {

    private final ShareCallback view;
    private final Activity activity;

    public SharePresenter2(ShareCallback view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void share(SHARE_MEDIA platform) {
        ShareContent data = view.getShareDate(platform);
        if (data == null) {
            return;
        }
        // Only a null title falls back to text, and only a null content falls back to description;
        // an empty title is sent as it is.
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(this)
                .withTitle(data.title != null ? data.title : data.text)
                .withText(data.content != null ? data.content : data.description)
                .withTargetUrl(data.url);
        // A bitmap takes priority; imageUrl is used only when there is no bitmap and it is
        // non-empty, otherwise the share goes out with no media.
        if (data.bitmap != null) {
            action.withMedia(new UMImage(activity, data.bitmap));
        } else if (!TextUtils.isEmpty(data.imageUrl)) {
            action.withMedia(new UMImage(activity, data.imageUrl));
        }
        action.share();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // String.valueOf gives the platform enum's toString text.
        view.showSuccess(String.valueOf(platform));
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // A null throwable produces an empty message instead of a NullPointerException.
        view.showFailedError(t == null ? "" : t.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        view.showFailedError("取消分享");
    }

}
