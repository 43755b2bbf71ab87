/*
 * Opens the editor-recommend more screen for the Japanese or Thai drama page. It passes the
 * adapter's area, read at click time, so the list matches the region shown.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.view.View;

import com.braneren.rrmj.society.main.more.MeiJuMoreActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 日剧/泰剧页小编推荐的“查看更多”：打开本地区的小编推荐
 */
final class EditorRecommendClickListener implements View.OnClickListener {
    final CategoryDramaJTAdapter adapter;

    EditorRecommendClickListener(CategoryDramaJTAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 更多页从 "key_string" 读地区
        ActivityUtils.goMeiJuMoreActivity(v.getContext(), MeiJuMoreActivity.EDITOR_RECOMMEND, adapter.area);
    }
}
