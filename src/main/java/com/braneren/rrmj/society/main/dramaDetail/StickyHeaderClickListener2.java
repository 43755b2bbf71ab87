/*
 * Reuses the sticky-header click handling on the movie detail page through a DetailPage wrapper.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link StickyHeaderClickListener} */
final class StickyHeaderClickListener2 extends StickyHeaderClickListener {

    StickyHeaderClickListener2(MovieDetailActivity activity) {
        super(DetailPage.of(activity));
    }
}
