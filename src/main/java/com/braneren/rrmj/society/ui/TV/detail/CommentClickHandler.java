/*
 * Comment click handler for a CommentFragment. It finds the comment box that belongs to where the
 * fragment is shown, then either enters reply mode for the tapped comment or leaves it. The reply
 * state it stores in the fragment (bReply, mReplyParcel) is cleared again by CommentPostCallback
 * after a post succeeds.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.main.dramaDetail.DramaCommentActivity;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 评论点击: 回复这条评论(再点一次同一条时取消回复)。评论框在视频详情的底部或剧集评论页上
 */
class CommentClickHandler implements TVDetailCommentRecycleAdapter.CommentClickListener {

    final CommentFragment fragment;

    CommentClickHandler(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CommentParcel bean) {
        // Checked before anything else, so a logged-out tap only sends the user to login.
        if (!fragment.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
            return;
        }
        // isInFragment picks the owner of the box. If true, the parent must be a
        // VideoDetailBottomFragment; otherwise the host activity must be a DramaCommentActivity,
        // or the cast throws.
        CommentLayoutView commentLayoutView = fragment.isInFragment
                ? ((VideoDetailBottomFragment) fragment.getParentFragment()).commentLayoutView
                : ((DramaCommentActivity) fragment.mActivity).commentLayoutView;
        if (commentLayoutView == null) {
            return;
        }
        // A null comment ends reply mode and puts back the default hint.
        if (bean == null) {
            fragment.bReply = false;
            fragment.mReplyParcel = null;
            commentLayoutView.setContentHint("说点什么吧");
            return;
        }
        // mReplyParcel and bReply are always set together, so a post can tell a reply from a new
        // comment.
        fragment.mReplyParcel = bean;
        fragment.bReply = true;
        // A comment with no author gives the hint "回复: " with an empty name.
        commentLayoutView.setContentHint("回复" + (bean.getAuthor() == null ? "" : bean.getAuthor().getNickName()) + ": ");
        // Focus goes to the input before showKeyboard, so the keyboard opens on that field.
        commentLayoutView.getEditTextContent().requestFocus();
        fragment.showKeyboard();
    }
}
