/*
 * Pull-to-refresh for the combined search result: a swipe runs the fragment's refresh, which
 * repeats the search.
 */
package com.braneren.rrmj.society.main.search.all;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新：重新搜索
 */
final class AllSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AllSearchFragment fragment;

    AllSearchRefreshListener(AllSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
