/*
 * Scroll listener for the category video page that turns reaching the bottom into a next-page
 * request. Reaching the top does nothing.
 */
package com.braneren.rrmj.society.category.other_ugc;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 分类视频页滑到底部时，没有在加载、也没到最后一页，就加载下一页
 */
final class ScrollLocationListener implements RecyclerScrollLocationListener {
    final CategoryOhterFragment fragment;

    ScrollLocationListener(CategoryOhterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        // Skipped while a load is in flight or after the last page, so repeated bottom events do
        // not stack requests.
        if (!fragment.isLoadingData && !fragment.isEnd) {
            fragment.loadMore();
        }
    }
}
