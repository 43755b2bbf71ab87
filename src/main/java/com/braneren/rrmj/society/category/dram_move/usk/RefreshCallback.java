/*
 * Bridges the pull-to-refresh gesture to the fragment, so each pull runs the fragment's own
 * onSwifeLayoutRefresh reset path.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新美剧页：从第1页重新加载
 */
final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryDramaFragment fragment;

    RefreshCallback(CategoryDramaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
