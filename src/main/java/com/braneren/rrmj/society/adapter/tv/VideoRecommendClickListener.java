/*
 * Forwards a tap on a recommended video in the detail screen to the adapter's onRecommendListClick
 * callback. It uses the parcel captured when the listener was made, not a position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;

/**
 * 视频详情的一个推荐被点击: 交给RecommendListClickListener
 */
class VideoRecommendClickListener implements View.OnClickListener {

    private final VideoDetailRecommendAdapter adapter;
    private final RecommentViewParcel parcel;

    VideoRecommendClickListener(VideoDetailRecommendAdapter adapter, RecommentViewParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // When no callback is set, the tap is ignored.
        if (adapter.onRecommendListClick != null) {
            adapter.onRecommendListClick.onClick(parcel);
        }
    }
}
