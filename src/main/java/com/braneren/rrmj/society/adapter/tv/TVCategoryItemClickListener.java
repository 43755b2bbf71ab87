/*
 * Opens the drama detail screen for the item at the stored position, using the adapter's activity
 * and the id from its data list.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 分类剧集列表的一项被点击: 打开剧集详情
 */
class TVCategoryItemClickListener implements View.OnClickListener {

    private final TVCategoryRecycleAdapter adapter;
    private final int position;

    TVCategoryItemClickListener(TVCategoryRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position indexes mDatas directly at click time, with no header offset.
        ActivityUtils.goTVDetailActivity(adapter.mActivity, adapter.mDatas.get(position).getId(), false);
    }
}
