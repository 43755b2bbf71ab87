/*
 * Click handler that holds one HotVideoParcel; a tap opens the video detail screen for that
 * parcel's id, started from the UGCRankAdapter's context.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.view.View;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点视频排行的一项：打开该视频的详情
 */
final class UgcItemClickListener implements View.OnClickListener {
    final UGCRankAdapter adapter;
    final HotVideoParcel parcel;

    UgcItemClickListener(UGCRankAdapter adapter, HotVideoParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.context, parcel.getId());
    }
}
