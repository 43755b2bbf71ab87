package com.braneren.rrmj.society.category.dram_move.usk;

import android.view.View;

import com.braneren.rrmj.society.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 美剧页热门版块的“排行榜”：打开本频道的排行，停在美剧这一页
 */
final class HotCallback implements View.OnClickListener {
    final CategoryDramaAdapter adapter;

    HotCallback(CategoryDramaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goRankTopMainActivity(v.getContext(), RankTopMainActivity.TYPE_Drama, adapter.categoryMainParcel, adapter.mainPosition, false);
    }
}
