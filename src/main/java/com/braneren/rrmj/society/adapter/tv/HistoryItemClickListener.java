/*
 * Holds a row position and looks the record up in the history adapter's data only when clicked, so
 * the position must still be valid then.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

/**
 * 点一条搜索记录: 交给ItemClickListener或mClick(View的tag是这条记录)用这条记录搜索
 */
class HistoryItemClickListener implements View.OnClickListener {

    private final TVSearchHistoryAdapter adapter;
    private final int position;

    HistoryItemClickListener(TVSearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(adapter.data.get(position));
        }
        // Both handlers run if both are set; only the mClick path gets the record as the view's
        // tag.
        if (adapter.mClick != null) {
            v.setTag(adapter.data.get(position));
            adapter.mClick.onClick(v);
        }
    }
}
