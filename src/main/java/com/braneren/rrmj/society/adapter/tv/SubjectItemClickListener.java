/*
 * Handles a tap on one video in a collection list. It reads the adapter's video list, playing id,
 * album flag and album id when the tap happens, not when the listener is created, so it always
 * uses the adapter's current state.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 合辑里的一个视频被点击: 打开该视频(从专辑进入时带上专辑id); 正在播放的不再打开
 */
class SubjectItemClickListener implements View.OnClickListener {

    private final SubjectListAdapter adapter;
    private final int position;

    SubjectItemClickListener(SubjectListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long videoId = adapter.subjectVideos.get(position).getId();
        // Tapping the video that is already playing does nothing.
        if (videoId == adapter.playingVideoID) {
            return;
        }
        if (adapter.isFormAlbum) {
            ActivityUtils.goVideoDetailFormAlbum(adapter.context, videoId, false, adapter.albumId);
        } else {
            ActivityUtils.goVideoDetail(adapter.context, videoId);
        }
    }
}
