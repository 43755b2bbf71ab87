/*
 * Sends a tap on the more-replies control to the activity's comment list, with no login or loading
 * checks here.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 更多回复：打开评论列表
 */
final class NewsDetailOneMoreClickListener implements View.OnClickListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneMoreClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goCommentList();
    }
}
