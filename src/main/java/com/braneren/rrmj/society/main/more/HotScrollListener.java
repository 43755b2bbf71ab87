/*
 * Loads the next page of the drama more-list when it is scrolled to the bottom, unless the
 * fragment's isEnd flag says the last page has arrived; scrolling to the top does nothing.
 */
package com.braneren.rrmj.society.main.more;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 更多列表滑到底部时，还没到最后一页就加载下一页
 */
final class HotScrollListener implements RecyclerScrollLocationListener {
    final MeijuHotMoreFragment fragment;

    HotScrollListener(MeijuHotMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        if (!fragment.isEnd) {
            fragment.loadMore();
        }
    }
}
