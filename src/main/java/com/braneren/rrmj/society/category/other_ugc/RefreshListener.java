/*
 * Pull-to-refresh listener for the category video page. It calls the fragment's
 * onSwifeLayoutRefresh, the same entry point the retry click in LoadViewListener uses.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新分类视频页：从第1页重新加载
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CategoryOhterFragment fragment;

    RefreshListener(CategoryOhterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
