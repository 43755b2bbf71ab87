/*
 * TaskListener for posting a comment, built for either a VideoDetailBottomFragment or a
 * CommentFragment. onSuccess branches on which one was given to clear that owner's reply state and
 * reload its comments. It then hides progress, shows a toast, and empties and re-hints the comment
 * box. onFail and onError hide progress the same way.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.main.dramaDetail.DramaCommentActivity;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.network.task.listener.TaskListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发表评论的结果: 成功后清空评论框、退出回复, 重新取评论
 */
class CommentPostCallback implements TaskListener {

    /**
     * Each constructor sets exactly one of these two fields; the other stays null.
     */
    private CommentFragment commentFragment;
    /**
     * When this is non-null, every method takes the video-detail path.
     */
    private VideoDetailBottomFragment bottomFragment;

    CommentPostCallback(CommentFragment fragment) {
        this.commentFragment = fragment;
    }

    CommentPostCallback(VideoDetailBottomFragment fragment) {
        this.bottomFragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        BaseActivity activity;
        CommentLayoutView commentLayoutView;
        boolean reply;
        if (bottomFragment != null) {
            activity = bottomFragment.mActivity;
            commentLayoutView = bottomFragment.commentLayoutView;
            // reply is read before the flag is cleared, because the toast text depends on it.
            reply = bottomFragment.bReply;
            bottomFragment.bReply = false;
            bottomFragment.mReplyParcel = null;
            // The comment list is reloaded through the bottom fragment's data source, which must
            // be a VideoDetailDataSource.
            bottomFragment.isCommentSuccess = true;
            ((VideoDetailDataSource) bottomFragment.mDataSource).refreshComments();
        } else {
            activity = commentFragment.mActivity;
            // Uses the same box lookup as CommentClickHandler, with the same cast rules.
            commentLayoutView = commentFragment.isInFragment
                    ? ((VideoDetailBottomFragment) commentFragment.getParentFragment()).commentLayoutView
                    : ((DramaCommentActivity) activity).commentLayoutView;
            reply = commentFragment.bReply;
            commentFragment.bReply = false;
            commentFragment.mReplyParcel = null;
            // Reloads the comment list from the first page.
            commentFragment.mMVCHelper.refresh();
        }
        activity.showProgress(false);
        ToastUtils.showShort(activity, reply ? "回复成功" : "评论成功");
        // Clears the typed text and puts back the default hint, then closes the keyboard.
        commentLayoutView.setContentText("");
        commentLayoutView.setContentHint("说点什么吧");
        activity.hideKeyboard(commentLayoutView.getEditTextContent());
    }

    @Override
    public void onFail(String errorMsg) {
        BaseActivity activity = bottomFragment != null ? bottomFragment.mActivity : commentFragment.mActivity;
        activity.showProgress(false);
        ToastUtils.showShort(activity, errorMsg);
    }

    /**
     * Only hides the progress indicator; no toast is shown.
     */
    @Override
    public void onError(Exception e) {
        BaseActivity activity = bottomFragment != null ? bottomFragment.mActivity : commentFragment.mActivity;
        activity.showProgress(false);
    }
}
