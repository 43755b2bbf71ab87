/*
 * Click handler that opens the ranking screen on the drama tab. It passes the adapter's channel
 * parcel and position so the ranking page starts in the same channel.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.view.View;

import com.braneren.rrmj.society.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 美剧页“排行榜”：打开本频道的排行，停在美剧这一页
 */
class RankCallback implements View.OnClickListener {
    final CategoryDramaAdapter adapter;

    RankCallback(CategoryDramaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // categoryMainParcel and mainPosition are read at click time, not at construction, so
        // later changes to those adapter fields are picked up.
        ActivityUtils.goRankTopMainActivity(v.getContext(), RankTopMainActivity.TYPE_Drama, adapter.categoryMainParcel, adapter.mainPosition, false);
    }
}
