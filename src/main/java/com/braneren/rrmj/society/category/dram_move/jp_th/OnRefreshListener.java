/*
 * Pull-to-refresh on the Japanese or Thai page; calls the same fragment refresh method as the
 * retry view, reloading from page 1.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新日剧/泰剧页：从第1页重新加载
 */
final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryDramaJTFragment fragment;

    OnRefreshListener(CategoryDramaJTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
