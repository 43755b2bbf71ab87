/*
 * Replays the current video from the start after hiding the end panel, the uploader end view and
 * the continue panel.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;

/**
 * 重新播放: 收起播完的面板, 从头播放
 */
class RestartClickListener implements View.OnClickListener {

    final VideoDetailTopFragment fragment;

    RestartClickListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.tvPlayParcel == null) {
            return;
        }
        fragment.rl_parent_end.setVisibility(View.GONE);
        fragment.il_ugc_end_view.setVisibility(View.GONE);
        fragment.rl_parent_continue.setVisibility(View.GONE);
        // isFinish is cleared and the position is reset before prePlay, so playback resumes at
        // zero in an unfinished state.
        fragment.isFinish = false;
        fragment.mVideoView.seekTo(0);
        fragment.prePlay();
    }
}
