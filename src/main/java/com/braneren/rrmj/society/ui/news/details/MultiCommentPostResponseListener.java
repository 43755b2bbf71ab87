/*
 * Handles the result of posting a comment on the image news page. Success shows a toast, hides the
 * keyboard for the input box and then leaves edit mode. Failure shows the server message, and
 * errors are ignored.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论的结果：成功后清空并退出输入状态，收起键盘
 */
final class MultiCommentPostResponseListener implements TaskListener {
    final NewsDetailMultiActivity activity;

    MultiCommentPostResponseListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showShort(activity, "评论成功");
        activity.hideKeyboard(activity.mCommentLayout.getEditTextContent());
        activity.mCommentLayout.exitEditMode();
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
    }
}
