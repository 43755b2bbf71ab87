/*
 * Keeps the pinned-header decoration in step with the adapter by discarding its cached headers.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * 列表数据变了, 吸顶的头部要重新生成
 */
class StickyHeaderDataObserver extends RecyclerView.AdapterDataObserver {

    final VideoDetailBottomFragment fragment;
    private final StickyRecyclerHeadersDecoration decoration;

    StickyHeaderDataObserver(VideoDetailBottomFragment fragment, StickyRecyclerHeadersDecoration decoration) {
        this.fragment = fragment;
        this.decoration = decoration;
    }

    /**
     * Only whole-data changes are handled here. Item-range notifications fall through to the base
     * class's empty defaults and keep the cached headers.
     */
    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}
