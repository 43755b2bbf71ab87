/*
 * Click handler that opens the category page through ActivityUtils from the clicked view's
 * context. Both arguments are fixed values, and the stored adapter is not read on click.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 美剧页“本季新剧”的加载更多：打开美剧分类，按本季新剧排序
 */
final class MoreSeasonCallback implements View.OnClickListener {
    final CategoryDramaAdapter adapter;

    MoreSeasonCallback(CategoryDramaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 排序行第3项，类型不限
        ActivityUtils.goCategoryUSKActivity(v.getContext(), 3, "");
    }
}
