/*
 * Opens the American drama category screen at position 1 with an empty type code, for the
 * latest-update section's more entry.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 美剧页“最近更新”的加载更多：打开美剧分类，按最近更新排序
 */
final class LastUpdateCallback implements View.OnClickListener {
    final CategoryDramaAdapter adapter;

    LastUpdateCallback(CategoryDramaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 排序行第1项，类型不限
        ActivityUtils.goCategoryUSKActivity(v.getContext(), 1, "");
    }
}
