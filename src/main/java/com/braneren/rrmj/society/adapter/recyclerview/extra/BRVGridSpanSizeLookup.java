/*
 * Span lookup that makes the last row, the footer, fill a whole grid row when the footer is on.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.support.v7.widget.GridLayoutManager;

/***
 * 
 * BRVGridLayoutManager的SpanSizeLookup: 尾布局占满一行
 * 
 */
public class BRVGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final BRVGridLayoutManager manager;

    public BRVGridSpanSizeLookup(BRVGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // 有尾布局时最后一项是尾布局
        if (manager.enabled && position == manager.gridLayoutManager.getItemCount() - 1) {
            return manager.spanCount;
        }
        return 1;
    }

}
