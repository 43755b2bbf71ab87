/*
 * Comment click handler for the video detail bottom fragment. It works like CommentClickHandler,
 * but always uses the fragment's own comment box.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 评论点击: 回复这条评论(再点一次同一条时取消回复)
 */
class DetailCommentClickListener implements TVDetailCommentRecycleAdapter.CommentClickListener {

    final VideoDetailBottomFragment fragment;

    DetailCommentClickListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CommentParcel bean) {
        // Checked before anything else, so a logged-out tap only sends the user to login.
        if (!fragment.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(fragment.mActivity);
            return;
        }
        // A null comment ends reply mode and puts back the default hint.
        if (bean == null) {
            fragment.bReply = false;
            fragment.mReplyParcel = null;
            fragment.commentLayoutView.setContentHint("说点什么吧");
            return;
        }
        // mReplyParcel and bReply are set together. CommentPostCallback clears both after a post
        // succeeds.
        fragment.mReplyParcel = bean;
        fragment.bReply = true;
        // A comment with no author gives the hint "回复: " with an empty name.
        fragment.commentLayoutView.setContentHint("回复" + (bean.getAuthor() == null ? "" : bean.getAuthor().getNickName()) + ": ");
        fragment.commentLayoutView.getEditTextContent().requestFocus();
        fragment.showKeyboard();
    }
}
