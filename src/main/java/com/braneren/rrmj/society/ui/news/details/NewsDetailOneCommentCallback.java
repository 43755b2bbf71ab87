/*
 * Handles the result of posting a comment on the news detail page. On success it empties the
 * input, hides the keyboard and the send bar, restores the comment bar, and reloads the page
 * through the load helper. On failure it shows the server message.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.widget.EditText;

import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论的结果：成功后清空并收起输入，重新加载详情页，新评论显示在页面的评论里
 */
final class NewsDetailOneCommentCallback implements TaskListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneCommentCallback(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ToastUtils.showShort(activity, "评论成功");
        EditText content = activity.mCommentLayout.getEditTextContent();
        content.setText("");
        activity.hideKeyboard(content);
        // Swaps the send bar back for the comment bar and takes the comment bar out of its input
        // state.
        activity.llyt_comment.setVisibility(View.GONE);
        activity.mCommentLayout.setVisibility(View.VISIBLE);
        activity.mCommentLayout.setBackPressed();
        // mLoadHelper can be null, so it is checked first; the refresh is what brings the new
        // comment into view.
        if (activity.mLoadHelper != null) {
            activity.mLoadHelper.refresh();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        ToastUtils.showShort(activity, errorMsg);
    }

    /**
     * Errors show nothing, so only onFail gives the user a message.
     */
    @Override
    public void onError(Exception e) {
    }
}
