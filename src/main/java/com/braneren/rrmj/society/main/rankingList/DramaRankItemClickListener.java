/*
 * Click handler that holds one RecDramaParcel; a tap opens the TV detail screen for that parcel's
 * id, started from the DramaRankAdapter's context.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.view.View;

import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点追剧排行的一项：打开该剧的详情
 */
final class DramaRankItemClickListener implements View.OnClickListener {
    final DramaRankAdapter adapter;
    final RecDramaParcel parcel;

    DramaRankItemClickListener(DramaRankAdapter adapter, RecDramaParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goTVDetailActivity(adapter.context, parcel.getId());
    }
}
