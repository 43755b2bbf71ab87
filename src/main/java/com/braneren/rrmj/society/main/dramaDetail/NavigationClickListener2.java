/*
 * Binds the back-navigation listener to the movie activity. Behavior is inherited.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link NavigationClickListener} */
final class NavigationClickListener2 extends NavigationClickListener {

    NavigationClickListener2(MovieDetailActivity activity) {
        super(activity);
    }
}
