/*
 * Retry tap on the American drama page's failed or empty load view; reloads from page 1.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.view.View;

/**
 * 美剧页加载失败或为空时点击重试：从第1页重新加载
 */
final class LoadViewCallback implements View.OnClickListener {
    final CategoryDramaFragment fragment;

    LoadViewCallback(CategoryDramaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
