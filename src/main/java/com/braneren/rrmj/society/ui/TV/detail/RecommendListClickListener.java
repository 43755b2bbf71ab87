/*
 * Turns a tap on a recommended video into a bus event that carries that video, and leaves all
 * reaction to the event's subscribers. The bottom fragment it holds is not read here.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.adapter.tv.VideoDetailInfoRecycleAdapter;
import com.braneren.rrmj.society.eventbus.event.ClickRecommendEvent;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;

import de.greenrobot.event.EventBus;

/**
 * 点推荐的视频: 通知页面换成这个视频(顶部暂停当前的, 底部重新加载)
 */
class RecommendListClickListener implements VideoDetailInfoRecycleAdapter.RecommendListClickListener {

    final VideoDetailBottomFragment fragment;

    RecommendListClickListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(RecommentViewParcel recommentViewParcel) {
        // A null item posts nothing, so subscribers never receive an event without a video.
        if (recommentViewParcel == null) {
            return;
        }
        ClickRecommendEvent event = new ClickRecommendEvent();
        event.setRecommentViewParcel(recommentViewParcel);
        EventBus.getDefault().post(event);
    }
}
