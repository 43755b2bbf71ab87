/*
 * Dismisses the mobile-data warning and resumes playback along whichever path fits the player's
 * state.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

/**
 * 移动网络提示上的"继续播放": 收起提示, 开始(或接着)播放
 */
class MobileContinueClickListener implements View.OnClickListener {

    final VideoDetailTopFragment fragment;

    /**
     * playAlways: 页面传入的"一直播放", 这里的继续只对这一次
     */
    MobileContinueClickListener(VideoDetailTopFragment fragment, boolean playAlways) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.rl_parent_mobile.setVisibility(View.GONE);
        // The warning is hidden even when no video is loaded. In that case nothing else happens.
        if (fragment.tvPlayParcel == null) {
            return;
        }
        // A player that is already set up only needs prePlay. Otherwise the video URL must first
        // be resolved through initVideoUrl.
        if (fragment.hasInitPlayer) {
            fragment.prePlay();
        } else {
            fragment.initVideoUrl();
        }
    }
}
