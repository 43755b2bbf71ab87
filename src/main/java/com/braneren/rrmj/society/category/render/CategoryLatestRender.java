/*
 * Grid section variant whose nested adapter is AllItemsAdapter, so every entry in the list is
 * shown rather than at most six.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

/**
 * 分类页的"最新"版块: 没有链接, 显示全部项目(随加载更多增长)
 */
public class CategoryLatestRender extends CategoryGridRender {

    public CategoryLatestRender(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager,
                                String bottomText, String moreText, String title, List data, String area) {
        // Both link listeners are null, so a non-empty bottom or more text still shows, but
        // tapping it does nothing.
        super(context, adapter, layoutManager, bottomText, null, moreText, null, title, data, area);
    }

    @Override
    protected BaseRecyclerViewAdapter createGridAdapter(BRVGridLayoutManager layoutManager) {
        return new AllItemsAdapter(context, data, layoutManager, itemType(), area);
    }

}
