/*
 * Opens the category screen for the captured main category on tab index 0, using
 * MainCategoryAdapter's activity. The item is fixed when the listener is made, so rebinding needs
 * a new listener.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 分类主页里点一个大分类: 打开该分类页, 选中第一个标签
 */
class MainCategoryClickListener implements View.OnClickListener {

    private final MainCategoryAdapter adapter;
    private final CategoryMainParcel item;

    MainCategoryClickListener(MainCategoryAdapter adapter, CategoryMainParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goOtherCategoryActivity(adapter.mActivity, item, 0);
    }
}
