/*
 * Opens drama detail for a tapped row in a list whose row 0 is a filter header, so the data index
 * is one less than the row.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 分类剧集列表(第0行是筛选头)的一项被点击: 打开剧集详情
 */
class TVCategoryNewItemClickListener implements View.OnClickListener {

    private final TVCategoryRecycleNewAdapter adapter;
    /** 含头部的位置 */
    private final int position;

    TVCategoryNewItemClickListener(TVCategoryRecycleNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: row 3 reads mDatas index 2.
        ActivityUtils.goTVDetailActivity(adapter.mActivity, adapter.mDatas.get(position - 1).getId(), false);
    }
}
