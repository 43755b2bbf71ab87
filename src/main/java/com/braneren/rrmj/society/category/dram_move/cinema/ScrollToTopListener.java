/*
 * Scroll-position listener for the movie page; reaching the top does nothing.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 电影页滑到底部时，没有在加载、也没到最后一页，就加载下一页
 */
final class ScrollToTopListener implements RecyclerScrollLocationListener {
    final CategoryMovieFragment fragment;

    ScrollToTopListener(CategoryMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        // Both flags must be false, so no second request starts while one is running and no
        // request goes past the last page.
        if (!fragment.isLoadingData && !fragment.isEnd) {
            fragment.loadMore();
        }
    }
}
