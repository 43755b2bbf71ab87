/*
 * Opens the video list for one tag. It passes the adapter's context, the adapter's current video
 * id and the name of the tag at the stored position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 视频详情的一个标签被点击: 打开该标签的视频列表
 */
class TagClickListener implements View.OnClickListener {

    private final RecommendFlagListAdapter adapter;
    private final int position;

    TagClickListener(RecommendFlagListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goGetVideoByTagActivity(adapter.context, adapter.mVideoId, adapter.tags.get(position).getName());
    }
}
