/*
 * Reacts to each scroll of the category grid by updating two views: the full filter panel and the
 * short summary bar.
 */
package com.braneren.rrmj.society.ui.TV.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表滚动时收起展开的筛选面板；列表头部(筛选行)滚出屏幕后显示摘要条，回到顶部时隐藏
 */
final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final TVCategoryFragment fragment;

    CategoryScrollListener(TVCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Any vertical movement, up or down, collapses the full panel. A purely horizontal change
        // leaves it open.
        if (dy != 0) {
            fragment.ll_category_all.setVisibility(View.GONE);
        }
        // Position 0 is the filter header that GridSpanSizeLookup spreads across the whole row.
        // When the first visible position is 1 or more, the header is off screen.
        boolean headerGone = fragment.gdLayout.findFirstVisibleItemPosition() > 0;
        fragment.ll_category_simple.setVisibility(headerGone ? View.VISIBLE : View.GONE);
    }
}
