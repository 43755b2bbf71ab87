/*
 * Forwards a tap on the comment count view to the image news page's goCommentList, with no check
 * of its own.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 点评论数：打开评论列表
 */
final class MultiDescribeClickListener implements View.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiDescribeClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goCommentList();
    }
}
