/*
 * Click handler for one video in the uploader's video list; it opens the video detail screen for
 * the id of the item it was built with, using the clicked view's context.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

import com.braneren.rrmj.society.parcel.UserVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点UP主的一个视频: 打开视频详情
 */
class VideoItemClickListener implements View.OnClickListener {

    final ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter adapter;
    private final UserVideoParcel item;

    VideoItemClickListener(ZiMuZuIndexVideoFragment.ZimuzuVideoAdapter adapter, UserVideoParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(v.getContext(), item.getId());
    }
}
