package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 评论点击: 回复这条评论(再点一次同一条时取消回复)
 */
class CommentClickHandler implements TVDetailCommentRecycleAdapter.CommentClickListener {

    final DramaDetailActivity activity;

    CommentClickHandler(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(CommentParcel bean) {
        if (!activity.isLogin()) {
            ActivityUtils.goLoginActivityAndToast(activity);
            return;
        }
        if (activity.commentLayoutView == null) {
            return;
        }
        if (bean == null) {
            activity.bReply = false;
            activity.mReplyParcel = null;
            activity.commentLayoutView.setContentHint("说点什么吧");
            return;
        }
        activity.mReplyParcel = bean;
        activity.bReply = true;
        activity.commentLayoutView.setVisibility(View.VISIBLE);
        activity.commentLayoutView.setContentHint("回复" + (bean.getAuthor() == null ? "" : bean.getAuthor().getNickName()) + ": ");
        activity.commentLayoutView.getEditTextContent().requestFocus();
        activity.showKeyboard();
    }
}
