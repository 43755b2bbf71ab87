/*
 * Handles the end of playback. It marks the fragment finished, saves a zero position and updates
 * the danmu control's screen state. It then either continues to the next video or shows the end
 * panel.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频播完: 下次从头看; 能自动续播时准备下一个, 否则显示播完的面板
 */
class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {

    final VideoDetailTopFragment fragment;

    VideoCompletionListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // A detached fragment is left alone, so nothing is saved or shown after the user has left
        // the page.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.isFinish = true;
        fragment.savePlayRecord(0);
        if (fragment.mDanmuControl != null) {
            fragment.mDanmuControl.updateScreenState(fragment.isFirstIn, true, fragment.isOnFullscreen);
        }
        // isFinish is already true when continuePlay runs.
        if (fragment.canContinue) {
            fragment.continuePlay();
        } else {
            fragment.rl_parent_end.setVisibility(View.VISIBLE);
        }
    }
}
