/*
 * Reacts to a player error by hiding the controller spinner and showing the video error dialog,
 * but only while the fragment is attached.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.braneren.rrmj.society.util.AlertDialogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放出错: 收起转圈, 提示视频不能播放
 */
class VideoErrorListener implements IMediaPlayer.OnErrorListener {

    final VideoDetailTopFragment fragment;

    VideoErrorListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (fragment.isAdded()) {
            fragment.showControllerProgressBar(false);
            AlertDialogUtils.createVideoDeadErrorDialog(fragment.mActivity);
        }
        // Returning true tells the player the error has been handled.
        return true;
    }
}
