/*
 * A screen-state callback for the top fragment. Only screen-off does anything, pausing the player;
 * screen-on and unlock change nothing.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.network.alarm.ScreenListener;

/**
 * 屏幕状态: 灭屏时暂停播放
 */
class ScreenStateListener implements ScreenListener.ScreenStateListener {

    final VideoDetailTopFragment fragment;

    ScreenStateListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        if (fragment.mVideoView != null) {
            fragment.pausePlayer();
        }
    }

    @Override
    public void onUserPresent() {
    }
}
