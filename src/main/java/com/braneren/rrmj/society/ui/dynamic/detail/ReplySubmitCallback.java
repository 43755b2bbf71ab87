/*
 * Send button of the reply bar. A guest is sent to login with a toast, and blank or
 * whitespace-only text gets a prompt. Only when both checks pass does the activity's uploadReply
 * submit the comment.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 回复框的发送：未登录先登录，内容为空时提示，否则提交评论
 */
final class ReplySubmitCallback implements View.OnClickListener {
    final DynamicDetailActivity activity;

    ReplySubmitCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Login is checked before the content, so a guest never sees the empty-content prompt.
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return;
        }
        if (TextUtils.isEmpty(activity.mReplyLayoutView.getContentText().trim())) {
            ToastUtils.showShort(activity, "请输入评论内容");
            return;
        }
        activity.uploadReply();
    }
}
