/*
 * Sets the grid's span sizes: the filter header at position 0 takes the full span count, and every
 * other item takes one cell.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.support.v7.widget.GridLayoutManager;

/**
 * 第0项(筛选行)占满一行，其余每项占一列
 */
final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final TVCategoryFragment fragment;

    GridSpanSizeLookup(TVCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return position == 0 ? fragment.gdLayout.getSpanCount() : 1;
    }
}
