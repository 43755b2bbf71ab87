/*
 * Movie detail page variant of the header observer; it only passes the movie activity and the
 * decoration to the base constructor.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/** 电影详情页的{@link StickyHeaderDataObserver} */
final class StickyHeaderDataObserver2 extends StickyHeaderDataObserver {

    StickyHeaderDataObserver2(MovieDetailActivity activity, StickyRecyclerHeadersDecoration decoration) {
        super(activity, decoration);
    }
}
