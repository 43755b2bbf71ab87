/*
 * Opens the detail page of the season shown, using the first episode's seasonId.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 单季页的“更多”：打开该季的详情页，下载其他集。
 */
final class SeasonMoreClickListener implements View.OnClickListener {
    final OneSeasonTVNewActivity activity;

    SeasonMoreClickListener(OneSeasonTVNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.adapter.getData().isEmpty()) {
            // The seasonId string is parsed with Long.parseLong, so it must be a decimal number;
            // an empty list does nothing.
            ActivityUtils.goTVDetailActivity(activity, Long.parseLong(activity.adapter.getData().get(0).getSeasonId()));
        }
    }
}
