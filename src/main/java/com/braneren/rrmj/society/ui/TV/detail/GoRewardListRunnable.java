/*
 * A deferred action that starts the reward ranking screen with the loaded video's id. It reads
 * both the activity and the video from the bottom fragment behind the click listener.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 打开这个视频的打赏排行
 */
class GoRewardListRunnable implements Runnable {

    final VideoDetailBottomFragment.GoRewardListClickListener listener;

    GoRewardListRunnable(VideoDetailBottomFragment.GoRewardListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        VideoDetailBottomFragment fragment = listener.fragment;
        // Nothing happens if the fragment is detached or the detail has not loaded yet, because
        // both the activity and the id come from it.
        if (fragment.isAdded() && fragment.mUserVideoParcel.getVideoDetailView() != null) {
            ActivityUtils.goPalyTourRankingActivity(fragment.mActivity, fragment.mUserVideoParcel.getVideoDetailView().getId());
        }
    }
}
