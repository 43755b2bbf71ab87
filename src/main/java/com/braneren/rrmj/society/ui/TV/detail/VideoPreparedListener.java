/*
 * When the player reports it is ready, this resumes the detail page's video from the saved play
 * position. If a danmaku controller exists, it also refreshes the controller's screen state and
 * loads danmaku.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频准备好: 从上次看到的位置开始播放, 并载入弹幕
 */
class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {

    final VideoDetailTopFragment fragment;

    VideoPreparedListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Once the fragment is no longer attached, the callback leaves its state and views alone.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.showControllerProgressBar(false);
        fragment.isFinish = false;
        long position = fragment.getPlayRecord();
        fragment.mVideoView.seekTo(position);
        // startTime records where this playback began, which is the same position as the seek.
        fragment.startTime = position;
        fragment.prePlay();
        if (fragment.mDanmuControl != null) {
            fragment.mDanmuControl.updateScreenState(fragment.isFirstIn, false, fragment.isOnFullscreen);
            fragment.mDanmuControl.loadDanmaku();
        }
        // Cleared after the danmaku update, so only the first preparation passes isFirstIn as
        // true.
        fragment.isFirstIn = false;
    }
}
