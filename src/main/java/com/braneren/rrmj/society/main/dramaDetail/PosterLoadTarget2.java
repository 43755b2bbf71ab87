/*
 * Reuses the poster target on the movie detail page by wrapping the movie activity in a
 * DetailPage.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.widget.ImageView;

/** 电影详情页的{@link PosterLoadTarget} */
final class PosterLoadTarget2 extends PosterLoadTarget {

    PosterLoadTarget2(MovieDetailActivity activity, ImageView view) {
        super(DetailPage.of(activity), view);
    }
}
