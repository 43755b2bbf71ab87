/*
 * Result of submitting a comment or reply. On success it toasts which one was sent, clears the
 * input and hides the keyboard; on failure it toasts the message.
 */
package com.braneren.rrmj.society.ui.news;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 评论提交的结果：成功时清空输入框并收起键盘
 */
final class CommentSubmitListener implements TaskListener {
    final CommentActivity activity;

    CommentSubmitListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // bReply picks the toast text, reply versus comment.
        ToastUtils.showShort(activity, activity.bReply ? "回复成功" : "评论成功");
        activity.editText.setText("");
        activity.hideKeyboard(activity.editText);
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
