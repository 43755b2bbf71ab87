/*
 * Type bar for the American drama page. A tap opens the American drama category screen at position
 * 0 with the tapped type's code.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.dram_move.TypeBarRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 美剧页的类型栏：每个类型一项，点击打开美剧分类筛选并选中该类型
 */
public class DramaInfoRender extends TypeBarRender {

    /**
     * Only context, adapter and parent reach the base renderer, so the entries come from the
     * default items(): the category list of data item 0.
     */
    public DramaInfoRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, CategoryMainParcel categoryMainParcel, int mainPosition) {
        super(context, adapter, parent);
    }

    @Override
    protected void onItemClick(CategoryItem item) {
        // 分类筛选页从 "key_string" 读要选中的类型
        ActivityUtils.goCategoryUSKActivity(context, 0, item.getCode());
    }
}
