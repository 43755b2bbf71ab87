/*
 * Calls loadMore on every bottom scroll, with no end flag checked here, unlike HotScrollListener;
 * scrolling to the top does nothing.
 */
package com.braneren.rrmj.society.main.more;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 分类更多列表滑到底部时加载下一页
 */
final class OtherScrollListener implements RecyclerScrollLocationListener {
    final OtherDeamaFragment fragment;

    OtherScrollListener(OtherDeamaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        fragment.loadMore();
    }
}
