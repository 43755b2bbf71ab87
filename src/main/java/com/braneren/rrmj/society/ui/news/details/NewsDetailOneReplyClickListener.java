/*
 * Sends a tap on reply under another user's comment to the same comment list as more-replies,
 * where the reply is written.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 回复别人的评论：到评论列表里回复
 */
final class NewsDetailOneReplyClickListener implements View.OnClickListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneReplyClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goCommentList();
    }
}
