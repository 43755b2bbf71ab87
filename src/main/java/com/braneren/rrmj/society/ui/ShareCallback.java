/*
 * After a successful web share it sets the activity's bShareSuccess flag first, and only then
 * calls callWebJS.
 */
package com.braneren.rrmj.society.ui;

import com.braneren.rrmj.society.click.ShareClickListener;

/**
 * 网页分享成功后记下结果，并执行网页指定的回调脚本
 */
final class ShareCallback implements ShareClickListener.DialogShareSuccessCallback {
    final HtmlActivity activity;

    ShareCallback(HtmlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccessClick() {
        activity.bShareSuccess = true;
        activity.callWebJS();
    }
}
