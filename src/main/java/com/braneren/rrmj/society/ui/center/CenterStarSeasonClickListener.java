/*
 * Opens the series center for the show tapped in the star's works strip.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

import com.braneren.rrmj.society.adapter.RecycleViewPlayHorizontalAdapter;
import com.braneren.rrmj.society.parcel.ActorIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点明星参演的一部剧，打开剧集中心
 */
final class CenterStarSeasonClickListener implements RecycleViewPlayHorizontalAdapter.OnItemClickLitener {
    final CenterStarActivity activity;
    final ActorIndexParcel parcel;

    CenterStarSeasonClickListener(CenterStarActivity activity, ActorIndexParcel parcel) {
        this.activity = activity;
        this.parcel = parcel;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the seasons list of the parcel captured at construction, so the strip's
        // items must follow that list's order. The id of that entry is passed on.
        ActivityUtils.goCenterTVActivity(activity, parcel.getSeasons().get(position).getId());
    }
}
