/*
 * Opens the ranking screen with the drama type. It passes the adapter's channel data and main tab
 * position, so the ranking opens at the current page.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.view.View;

import com.braneren.rrmj.society.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 日剧/泰剧页“排行榜”：打开本频道的排行，停在当前这一页
 */
final class RankClickListener implements View.OnClickListener {
    final CategoryDramaJTAdapter adapter;

    RankClickListener(CategoryDramaJTAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goRankTopMainActivity(v.getContext(), RankTopMainActivity.TYPE_Drama, adapter.categoryMainParcel, adapter.mainPosition, false);
    }
}
