/*
 * Loads the next page of combined results when the list reaches its bottom.
 */
package com.braneren.rrmj.society.main.search.all;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 滑到底部时，不在加载中且还有数据就加载更多
 */
final class AllSearchScrollListener implements RecyclerScrollLocationListener {
    final AllSearchFragment fragment;

    AllSearchScrollListener(AllSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        // Both flags are checked, so repeated bottom events during a load, or after the last page,
        // start no extra request.
        if (!fragment.isLoadingData && !fragment.isEnd) {
            fragment.loadMore();
        }
    }
}
