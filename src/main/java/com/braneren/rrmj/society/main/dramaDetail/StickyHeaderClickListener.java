/*
 * Handles taps on the sticky comment header. It asks the DetailPage for the comment bar. If a bar
 * is returned, it clears any reply target and opens the bar with the prompt for a new comment.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;

/**
 * 点吸顶的评论输入栏: 打开评论框写新评论
 */
class StickyHeaderClickListener implements StickyRecyclerHeadersTouchListener.OnHeaderClickListener {

    final DetailPage page;

    StickyHeaderClickListener(DramaDetailActivity activity) {
        this(DetailPage.of(activity));
    }

    StickyHeaderClickListener(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onHeaderClick(View header, int position, long headerId) {
        CommentLayoutView commentLayoutView = page.loggedInCommentBar();
        // A null bar means the tap does nothing.
        if (commentLayoutView == null) {
            return;
        }
        // Clearing the reply first means the input is not tied to a comment picked earlier.
        page.setReply(null);
        page.openCommentBar(commentLayoutView, "说点什么吧");
    }
}
