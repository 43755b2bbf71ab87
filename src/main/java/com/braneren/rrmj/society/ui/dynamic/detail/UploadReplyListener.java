/*
 * Receives the result of posting a comment from the detail page. On success it clears the reply
 * target, empties and closes the reply bar, adds one to the comment count and refreshes the
 * comment fragment when it exists. A failure toasts the message, and exceptions are ignored.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 提交评论的结果：成功时收起回复框、评论数+1并刷新评论列表
 */
final class UploadReplyListener implements TaskListener {
    final DynamicDetailActivity activity;

    UploadReplyListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showShort(activity, "评论成功");
        activity.mReplyCommentParcel = null;
        activity.mReplyLayoutView.getEditTextContent().setText("");
        activity.mReplyLayoutView.exitEditMode();
        activity.commentAddOne();
        if (activity.dynamicCommentFragment != null) {
            activity.dynamicCommentFragment.refresh();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
