/*
 * Opens the picture gallery starting at the series poster that was tapped.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.parcel.SeriesIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一张海报，从这张开始看大图
 */
final class PosterItemClickListener implements RecycleViewPlayHorizontalAdapter.OnItemClickLitener {
    final CenterTVActivity activity;
    /**
     * The parcel is held from construction, so this listener keeps showing that load's posters
     * even after activity.seriesIndexParcel changes.
     */
    final SeriesIndexParcel parcel;

    PosterItemClickListener(CenterTVActivity activity, SeriesIndexParcel parcel) {
        this.activity = activity;
        this.parcel = parcel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position becomes the gallery's start index, so the strip must list posters
        // in getPosterList order.
        ActivityUtils.goPictureGalleryActivity(activity, position, parcel.getPosterList());
    }
}
