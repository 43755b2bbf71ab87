/*
 * Opens the picture gallery starting at the star picture that was tapped.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.parcel.ActorIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点明星的一张图片，从这张开始看大图
 */
final class CenterStarPosterClickListener implements RecycleViewPlayHorizontalAdapter.OnItemClickLitener {
    final CenterStarActivity activity;
    /**
     * This is the parcel given at construction, not activity.actorIndexParcel, so after a reload a
     * new listener is needed to show fresh pictures.
     */
    final ActorIndexParcel parcel;

    CenterStarPosterClickListener(CenterStarActivity activity, ActorIndexParcel parcel) {
        this.activity = activity;
        this.parcel = parcel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter position becomes the gallery's start index, so the strip's order must match
        // getPosterList.
        ActivityUtils.goPictureGalleryActivity(activity, position, parcel.getPosterList());
    }
}
