/*
 * Implements both scroll-edge callbacks with empty bodies, so reaching the top or bottom of the
 * recommend list starts no load.
 */
package com.braneren.rrmj.society.main;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 推荐页列表的滚动位置：推荐页只有一页，滑到顶部、底部都不再加载
 */
final class RecyclerScrollListener implements RecyclerScrollLocationListener {
    final TVRecommendFragment fragment;

    RecyclerScrollListener(TVRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
    }
}
