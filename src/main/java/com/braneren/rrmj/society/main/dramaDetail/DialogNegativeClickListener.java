/*
 * Only binds the dialog-dismiss listener to the movie activity. Behavior is inherited.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 电影详情页的{@link DialogNegativeListener} */
final class DialogNegativeClickListener extends DialogNegativeListener {

    DialogNegativeClickListener(MovieDetailActivity activity) {
        super(activity);
    }
}
