/*
 * Movie detail page variant of TouchListener, with unchanged behaviour.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link TouchListener} */
final class TitleTouchListener extends TouchListener {

    TitleTouchListener(MovieDetailActivity activity) {
        super(activity);
    }
}
