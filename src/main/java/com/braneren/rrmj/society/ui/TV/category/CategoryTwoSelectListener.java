/*
 * Handles a pick in the kind row. It stores a filter value whose form depends on the page type,
 * then refreshes the summary and the list. The static showSummary is shared with the sort-row
 * listener.
 */
package com.braneren.rrmj.society.ui.TV.category;

import com.braneren.rrmj.society.adapter.tv.TVCategoryTypeAdapter;
import com.braneren.rrmj.society.parcel.CategoryItem;

/**
 * 选了类型行的一项：电影按编号、剧集按代码重新加载，收起时的摘要同时更新
 */
final class CategoryTwoSelectListener implements TVCategoryTypeAdapter.OnItemClickListener {
    final TVCategoryFragment fragment;

    CategoryTwoSelectListener(TVCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CategoryItem item) {
        // Movies send the item's numeric id as text, so id 7 becomes "7". Any other type sends the
        // item's code.
        if (CategoryTypeActivity.TYPE_MOVIE.equals(fragment.type)) {
            fragment.mStrCategory2 = "" + item.getId();
        } else {
            fragment.mStrCategory2 = item.getCode();
        }
        showSummary(fragment);
        fragment.mMVCHelper.refresh();
    }

    /** 摘要：“全部类型”时只显示排序名，否则显示“排序 · 类型” */
    static void showSummary(TVCategoryFragment fragment) {
        // Both names come from each adapter's current item. For example, sort "Hot" and kind
        // "Comedy" give "Hot · Comedy".
        String sort = fragment.categoryRecycle1Adapter.getCurrentItem().getName();
        String kind = fragment.categoryRecycle2Adapter.getCurrentItem().getName();
        fragment.tv_category_simple.setText("全部类型".equals(kind) ? sort : sort + " · " + kind);
    }
}
