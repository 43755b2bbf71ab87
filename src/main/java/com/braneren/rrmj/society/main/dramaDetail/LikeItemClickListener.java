/*
 * Only adapts the movie activity into a DetailPage. Like handling is inherited unchanged.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link LikeClickHandler} */
final class LikeItemClickListener extends LikeClickHandler {

    LikeItemClickListener(MovieDetailActivity activity) {
        super(DetailPage.of(activity));
    }
}
