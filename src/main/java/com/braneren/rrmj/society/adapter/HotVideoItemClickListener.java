/*
 * Handles clicks for TVItemHotVideoAdapter2: the stored position indexes its tvshowList when
 * clicked, and the detail of that video opens.
 */
package com.braneren.rrmj.society.adapter;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 热门视频的一项被点击: 打开该视频的详情
 */
class HotVideoItemClickListener implements View.OnClickListener {

    private final TVItemHotVideoAdapter2 adapter;
    private final int position;

    HotVideoItemClickListener(TVItemHotVideoAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.context, adapter.tvshowList.get(position).getId());
    }
}
