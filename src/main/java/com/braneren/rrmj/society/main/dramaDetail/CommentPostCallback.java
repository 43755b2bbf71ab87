/*
 * Handles the result of posting a comment on either detail page. Every outcome hides the progress
 * indicator; success also resets the comment bar and reloads the data so the new comment shows.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论的结果: 成功后清空评论框、退出回复并重新加载(评论在第1页)
 */
class CommentPostCallback implements TaskListener {

    final DetailPage page;

    CommentPostCallback(MovieDetailActivity activity) {
        this(DetailPage.of(activity));
    }

    CommentPostCallback(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Object result) {
        page.activity.showProgress(false);
        // The reply state is read before setReply(null) clears it, so the toast can tell a reply
        // from a new comment.
        ToastUtils.showShort(page.activity, page.isReply() ? "回复成功" : "评论成功");
        page.setReply(null);
        CommentLayoutView commentLayoutView = page.commentLayoutView();
        commentLayoutView.setContentText("");
        commentLayoutView.setContentHint("说点什么吧");
        page.activity.hideKeyboard(commentLayoutView.getEditTextContent());
        // The bar is hidden only after the keyboard is dismissed from its edit field.
        commentLayoutView.setVisibility(View.GONE);
        // The refresh reloads from page 1, where the new comment appears.
        page.refresh();
    }

    @Override
    public void onFail(String errorMsg) {
        page.activity.showProgress(false);
        ToastUtils.showShort(page.activity, errorMsg);
    }

    @Override
    public void onError(Exception e) {
        // An error only clears the progress indicator; no message is shown.
        page.activity.showProgress(false);
    }
}
