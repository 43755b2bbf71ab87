/*
 * Opens the picture gallery at the first poster of the current series.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集中心的全部海报：从第一张开始看大图
 */
final class PicMoreClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    PicMoreClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the parcel that ReportDataSource.readPage stores; if its poster list is null, the
        // click has no effect.
        if (activity.seriesIndexParcel.getPosterList() != null) {
            ActivityUtils.goPictureGalleryActivity(activity, 0, activity.seriesIndexParcel.getPosterList());
        }
    }
}
