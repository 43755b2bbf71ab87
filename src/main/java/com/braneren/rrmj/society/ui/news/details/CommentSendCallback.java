/*
 * Receives the outcome of posting a comment or reply on the comment page. On success it resets the
 * page's reply state and input box, then refreshes the list. On failure it shows the server
 * message, and errors are ignored.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论/回复的结果：成功后清空输入、退出回复状态，并刷新列表显示新评论
 */
final class CommentSendCallback implements TaskListener {
    final NewsCommentActivity activity;

    CommentSendCallback(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The toast text is chosen from bReply before the next line clears it.
        ToastUtils.showShort(activity, activity.bReply ? "回复成功" : "评论成功");
        activity.bReply = false;
        activity.mReplyParcel = null;
        activity.mCommentLayout.setContentText("");
        activity.mCommentLayout.setContentHint("");
        activity.hideKeyboard(activity.mCommentLayout.getEditTextContent());
        activity.mMVCHelper.refresh();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
