/*
 * Retry tap on the Japanese or Thai page's failed or empty load view; reloads from page 1 through
 * the fragment's refresh method.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.view.View;

/**
 * 日剧/泰剧页加载失败或为空时点击重试：从第1页重新加载
 */
final class OnLoadingRetryListener implements View.OnClickListener {
    final CategoryDramaJTFragment fragment;

    OnLoadingRetryListener(CategoryDramaJTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
