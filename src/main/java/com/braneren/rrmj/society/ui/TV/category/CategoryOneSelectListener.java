/*
 * Handles a pick in the sort row. It stores the item's code as the sort value, rewrites the
 * summary through CategoryTwoSelectListener.showSummary, and then reloads the list.
 */
package com.braneren.rrmj.society.ui.TV.category;

import com.braneren.rrmj.society.adapter.tv.TVCategoryTypeAdapter;
import com.braneren.rrmj.society.parcel.CategoryItem;

/**
 * 选了排序行的一项：按它的代码重新加载，收起时的摘要同时更新
 */
final class CategoryOneSelectListener implements TVCategoryTypeAdapter.OnItemClickListener {
    final TVCategoryFragment fragment;

    CategoryOneSelectListener(TVCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(CategoryItem item) {
        fragment.mStrCategory = item.getCode();
        CategoryTwoSelectListener.showSummary(fragment);
        // The reload comes last, so loadPage already reads the new mStrCategory.
        fragment.mMVCHelper.refresh();
    }
}
