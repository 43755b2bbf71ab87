/*
 * An adapter observer that drops the sticky-header decoration's cached headers when the adapter
 * reports a whole-data change, so the headers are built again from the new data.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 列表数据变了, 吸顶的头部要重新生成
 */
class StickyHeaderDataObserver extends RecyclerView.AdapterDataObserver {

    final BaseActivity activity;
    private final StickyRecyclerHeadersDecoration decoration;

    StickyHeaderDataObserver(BaseActivity activity, StickyRecyclerHeadersDecoration decoration) {
        this.activity = activity;
        this.decoration = decoration;
    }

    /**
     * Only the whole-set change is handled; range notifications such as onItemRangeInserted keep
     * AdapterDataObserver's empty default.
     */
    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }
}
