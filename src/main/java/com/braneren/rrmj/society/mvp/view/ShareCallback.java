/*
 * Contract between a share screen and SharePresenter2: the presenter pulls content for each
 * platform, then reports the outcome.
 */
package com.braneren.rrmj.society.mvp.view;

import com.braneren.rrmj.society.mvp.model.ShareContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * SharePresenter2回调页面: 取分享内容, 通知分享结果
 */
public interface ShareCallback {

    /**
     * 分享到platform的内容, 返回null时不分享
     */
    ShareContent getShareDate(SHARE_MEDIA platform);

    void showSuccess(String platform);

    /**
     * SharePresenter2 also sends a fixed cancel message here, and an empty string when the error
     * comes with no throwable.
     */
    void showFailedError(String errorMsg);

}
