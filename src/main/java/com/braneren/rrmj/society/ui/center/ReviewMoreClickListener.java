/*
 * Opens the full review list for the series currently shown.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Intent;
import android.view.View;

/**
 * 剧集中心的“查看全部剧评”
 */
final class ReviewMoreClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    ReviewMoreClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CenterAllReviewListActivity.class);
        // The target page must read the series id under this same "key_long" extra. mSeriesId is
        // taken at click time.
        intent.putExtra("key_long", activity.mSeriesId);
        activity.startActivity(intent);
    }
}
