/*
 * Opens the video detail for the entry at the stored position. The entry is looked up in
 * UPItemVideoAdapter's videos list at click time, and the adapter's context is used.
 */
package com.braneren.rrmj.society.adapter.attention;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * UP主的一个视频被点击: 打开该视频的详情
 */
class UPItemVideoClickListener implements View.OnClickListener {

    private final UPItemVideoAdapter adapter;
    private final int position;

    UPItemVideoClickListener(UPItemVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.context, adapter.videos.get(position).getId());
    }
}
