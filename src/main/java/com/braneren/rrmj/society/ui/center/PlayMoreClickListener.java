package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集中心的“全部”主演：打开演职人员列表
 */
final class PlayMoreClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    PlayMoreClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterTVRepActorListActivity(activity, activity.mSeriesId);
    }
}
