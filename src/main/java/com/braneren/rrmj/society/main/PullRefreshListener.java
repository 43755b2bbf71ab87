/*
 * Forwards a swipe-to-refresh gesture to the fragment's onSwifeLayoutRefresh, the same call the
 * load view's retry click makes.
 */
package com.braneren.rrmj.society.main;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新推荐页：从第1页重新加载
 */
final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TVRecommendFragment fragment;

    PullRefreshListener(TVRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
