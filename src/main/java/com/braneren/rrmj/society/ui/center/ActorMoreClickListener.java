/*
 * Opens the full cast list for the series that CenterTVActivity is showing.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集中心的“全部”演职人员
 */
class ActorMoreClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    ActorMoreClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mSeriesId is read at click time, not when the listener is built, so an id set after
        // construction is the one used.
        ActivityUtils.goCenterTVRepActorListActivity(activity, activity.mSeriesId);
    }
}
