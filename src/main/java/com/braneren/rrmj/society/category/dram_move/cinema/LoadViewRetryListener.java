/*
 * Retry tap on the movie page's failed or empty load view; reloads from page 1 through the
 * fragment's refresh method.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.view.View;

/**
 * 电影页加载失败或为空时点击重试：从第1页重新加载
 */
final class LoadViewRetryListener implements View.OnClickListener {
    final CategoryMovieFragment fragment;

    LoadViewRetryListener(CategoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
