/*
 * Swipe-refresh handler for the category more-list; it only calls the fragment's
 * onSwifeLayoutRefresh, which holds the reload itself.
 */
package com.braneren.rrmj.society.main.more;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新分类更多列表：从第1页重新加载
 */
final class OtherRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OtherDeamaFragment fragment;

    OtherRefreshListener(OtherDeamaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
