/*
 * Pull-to-refresh on the movie page; calls the same fragment refresh method as the retry view,
 * reloading from page 1.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新电影页：从第1页重新加载
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryMovieFragment fragment;

    RefreshListener(CategoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
