/*
 * A broadcast handler that pauses the top fragment's player through pausePlayer whenever a
 * broadcast arrives. It does not check the intent's action.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 灭屏: 暂停播放(并记下看到的位置)
 */
class ScreenOffReceiver extends BroadcastReceiver {

    final VideoDetailTopFragment fragment;

    ScreenOffReceiver(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a video view there is no player to pause.
        if (fragment.mVideoView != null) {
            fragment.pausePlayer();
        }
    }
}
