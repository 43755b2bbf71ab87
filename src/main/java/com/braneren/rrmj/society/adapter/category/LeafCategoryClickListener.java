/*
 * Opens the category screen for the adapter's current item, using the stored position as the tab
 * index; adapter.item is read at click time.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 分类主页里点一个子分类: 打开该分类页并选中对应的标签
 */
class LeafCategoryClickListener implements View.OnClickListener {

    private final MainCategoryItemAdapter adapter;
    private final int position;

    LeafCategoryClickListener(MainCategoryItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goOtherCategoryActivity(adapter.mActivity, adapter.item, position);
    }
}
