/*
 * Maps a tapped position in the horizontal actor row to the same index in the series' actor list
 * and opens that actor's star center by id.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.parcel.SeriesIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一位主演，打开其明星中心
 */
final class ActorItemClickListener implements RecycleViewPlayHorizontalAdapter.OnItemClickLitener {
    final CenterTVActivity activity;
    final SeriesIndexParcel parcel;

    ActorItemClickListener(CenterTVActivity activity, SeriesIndexParcel parcel) {
        this.activity = activity;
        this.parcel = parcel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter's positions must follow the order of parcel.getActorList(), since the index
        // is used directly.
        ActivityUtils.goCenterStarActivity(activity, parcel.getActorList().get(position).getId());
    }
}
