/*
 * Type bar for the Japanese and Thai drama pages. It uses the base class's default items, the
 * category list of data item 0. A tap opens the matching category screen with the tapped type's
 * code and position 0.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.dram_move.TypeBarRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 日剧/泰剧页的类型栏：每个类型一项，点击打开日剧或泰剧分类筛选并选中该类型
 */
public class JpThRender extends TypeBarRender {
    /**
     * The main tab position chooses the screen: 1 opens the Japanese screen, and any other value,
     * such as 2, opens the Thai one.
     */
    private final int mainPosition;

    public JpThRender(Context context, BaseRecyclerViewAdapter adapter, ViewGroup parent, CategoryMainParcel categoryMainParcel, int mainPosition) {
        super(context, adapter, parent);
        this.mainPosition = mainPosition;
    }

    @Override
    protected void onItemClick(CategoryItem item) {
        // 分类筛选页从 "key_string" 读要选中的类型
        // 与 Adapter 一样：第1页签是日剧，其余是泰剧
        if (mainPosition == 1) {
            ActivityUtils.goCategoryJPActivity(context, 0, item.getCode());
        } else {
            ActivityUtils.goCategoryTHActivity(context, 0, item.getCode());
        }
    }
}
