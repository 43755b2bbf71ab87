/*
 * Opens the ranking screen with the drama type. It passes the adapter's channel data and main tab
 * position, so the ranking opens at that page.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.view.View;

import com.braneren.rrmj.society.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 电影页“排行榜”：打开本频道的排行，停在电影这一页
 */
final class CategoryRankListener implements View.OnClickListener {
    final CategoryMovieAdapter adapter;

    CategoryRankListener(CategoryMovieAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goRankTopMainActivity(v.getContext(), RankTopMainActivity.TYPE_Drama, adapter.categoryMainParcel, adapter.mainPosition, false);
    }
}
