/*
 * Tap on one search-history row: it passes that entry to the item click listener.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.view.View;

/**
 * 点一条搜索记录: 用这条记录搜索
 */
class SearchTextClickListener implements View.OnClickListener {

    private final DynamicSearchHistoryAdapter adapter;
    private final int position;

    SearchTextClickListener(DynamicSearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap does nothing.
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(adapter.data.get(position));
        }
    }
}
