/*
 * Only adapts the movie activity into a DetailPage. Click handling is inherited unchanged.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link CommentClickHandler} */
final class CommentItemClickListener extends CommentClickHandler {

    CommentItemClickListener(MovieDetailActivity activity) {
        super(DetailPage.of(activity));
    }
}
