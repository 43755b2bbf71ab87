/*
 * Opens the video detail for the item at the position stored when the listener was made, reading
 * the adapter's context and tvshowList at click time.
 */
package com.braneren.rrmj.society.adapter;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 热门原创的一项被点击: 打开该视频的详情
 */
class HotOriginalItemClickListener implements View.OnClickListener {

    private final TVItemHotOriginalAdapter adapter;
    private final int position;

    HotOriginalItemClickListener(TVItemHotOriginalAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.context, adapter.tvshowList.get(position).getId());
    }
}
