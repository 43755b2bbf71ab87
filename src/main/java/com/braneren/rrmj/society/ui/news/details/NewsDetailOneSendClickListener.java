/*
 * Passes a tap on the send button to the activity's sendComment, with no checks of its own here.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 发送评论
 */
final class NewsDetailOneSendClickListener implements View.OnClickListener {
    final NewsDetailOneActivity activity;

    NewsDetailOneSendClickListener(NewsDetailOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment();
    }
}
