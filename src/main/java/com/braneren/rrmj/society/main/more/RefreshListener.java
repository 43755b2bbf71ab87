/*
 * Swipe-refresh handler for the drama more-list; it delegates to the fragment's
 * onSwifeLayoutRefresh.
 */
package com.braneren.rrmj.society.main.more;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新更多列表：从第1页重新加载
 */
final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MeijuHotMoreFragment fragment;

    RefreshListener(MeijuHotMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
