/*
 * Clears all stored search history through the history adapter when one exists, then redraws the
 * whole search list.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

/**
 * 搜索页"历史搜索"的删除按钮: 清空全部搜索记录
 */
class ClearHistoryClickListener implements View.OnClickListener {

    private final TVSearchAdapter adapter;

    ClearHistoryClickListener(TVSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.hisAdapter != null) {
            adapter.hisAdapter.deleteAllHistory();
        }
        // Runs even when there is no history adapter.
        adapter.notifyDataSetChanged();
    }
}
