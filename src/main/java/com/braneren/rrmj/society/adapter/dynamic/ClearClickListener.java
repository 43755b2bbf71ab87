/*
 * Delete button on one search-history row: it removes that entry, then reloads the list.
 */
package com.braneren.rrmj.society.adapter.dynamic;

import android.view.View;

/**
 * 点一条搜索记录的删除按钮: 删除这条记录并刷新列表
 */
class ClearClickListener implements View.OnClickListener {

    private final DynamicSearchHistoryAdapter adapter;
    private final int position;

    ClearClickListener(DynamicSearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is made, so it has to match the current data
        // until the list reloads.
        adapter.deleteHistory(adapter.data.get(position));
        adapter.updateHistory();
    }
}
