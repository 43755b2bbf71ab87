/*
 * Type bar for the movie page. It shows a category list given at construction instead of the page
 * data, and opens the movie category screen with the tapped type's id.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.dram_move.TypeBarRender;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.util.ActivityUtils;

import java.util.List;

/**
 * 电影页的类型栏：每个类型一项，点击打开电影分类筛选并选中该类型
 */
public class CategoryTypeRender extends TypeBarRender {
    /**
     * Overrides items() so the bar can differ from the page data. The whole list is also passed on
     * to the category screen, along with position 0.
     */
    private final List<CategoryItem> categoryList;

    public CategoryTypeRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, List<CategoryItem> categoryList) {
        super(context, adapter, parent);
        this.categoryList = categoryList;
    }

    @Override
    protected List<CategoryItem> items() {
        return categoryList;
    }

    @Override
    protected void onItemClick(CategoryItem item) {
        // 分类筛选页从 "key_string" 读要选中的类型
        ActivityUtils.goCategoryMovieActivity(context, categoryList, 0, "" + item.getId());
    }
}
