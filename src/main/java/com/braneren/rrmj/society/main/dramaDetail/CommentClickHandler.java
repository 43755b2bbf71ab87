/*
 * Starts a reply to a tapped comment on either detail page. DetailPage supplies the login check,
 * the reply state and the comment bar.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.adapter.tv.TVDetailCommentRecycleAdapter;
import com.braneren.rrmj.society.common.ui.widget.old.view.CommentLayoutView;
import com.braneren.rrmj.society.parcel.CommentParcel;

/**
 * 评论点击: 回复这条评论(再点一次同一条时取消回复)
 */
class CommentClickHandler implements TVDetailCommentRecycleAdapter.CommentClickListener {

    final DetailPage page;

    CommentClickHandler(DramaDetailActivity activity) {
        this(DetailPage.of(activity));
    }

    CommentClickHandler(DetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(CommentParcel bean) {
        CommentLayoutView commentLayoutView = page.loggedInCommentBar();
        // Stops here if the user is logged out (login has already been opened) or the bar is not
        // built yet.
        if (commentLayoutView == null) {
            return;
        }
        page.setReply(bean);
        // A null comment clears the reply state and resets the hint for a new comment, without
        // opening the bar.
        if (bean == null) {
            commentLayoutView.setContentHint("说点什么吧");
            return;
        }
        // A comment with no author gets a hint of just the reply prefix and colon.
        page.openCommentBar(commentLayoutView, "回复" + (bean.getAuthor() == null ? "" : bean.getAuthor().getNickName()) + ": ");
    }
}
