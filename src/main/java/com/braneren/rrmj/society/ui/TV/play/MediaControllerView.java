/*
 * Base for ijk player control bars: show makes the view visible, starts a once-per-second
 * updateProgress loop and schedules an automatic hide, and hide cancels both. Both loops run as
 * callbacks posted on this view, and each show first removes pending ones so repeated calls never
 * stack. bindProgressBar maps a 0–1000 seek bar to playback time and keeps the bar up while it is
 * dragged; subclasses fill in text, icons and bar position in updateProgress.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;

import io.vov.vitamio.utils.StringUtils;

/**
 * ijk播放器控制栏的共同部分: 盖在IjkVideoView上, 显示后到时自动隐藏, 显示期间每秒刷新进度。
 * 子类建自己的界面, 在updateProgress里画进度。
 */
public abstract class MediaControllerView extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 3000;

    protected IjkVideoView player;
    protected TvPlayParcelUpdate tvPlayParcel;
    private int timeout = DEFAULT_TIMEOUT;
    private boolean showing;
    /** 正在拖动进度条：updateProgress 不去改它 */
    protected boolean dragging;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Stops rescheduling itself once hide clears showing.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (showing) {
                updateProgress();
                postDelayed(this, 1000);
            }
        }
    };

    public MediaControllerView(Context context) {
        super(context);
        // Starts hidden until show is called.
        setVisibility(View.GONE);
    }

    /**
     * 进度条(0~1000)：拖动时一直显示控制栏，松手后跳到该处，再按时隐藏
     */
    protected void bindProgressBar(SeekBar sbProgress) {
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekProgress(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                // Timeout 0 keeps the bar visible for the whole drag.
                show(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (player != null) {
                    // Scales the 0–1000 position to milliseconds, e.g. progress 250 of a 1,200,000
                    // ms video seeks to 300000.
                    player.seekTo(player.getDuration() * seekBar.getProgress() / 1000);
                }
                // Restarts the normal auto-hide after the drag.
                show();
            }
        });
    }

    /** 进度条的位置变了(fromUser: 用户拖的) */
    protected void onSeekProgress(int progress, boolean fromUser) {
    }

    public void setMediaPlayer(IjkVideoView player) {
        this.player = player;
    }

    /**
     * 显示多久后自动隐藏(毫秒), 0为不自动隐藏
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void show() {
        show(timeout);
    }

    public void show(int timeout) {
        showing = true;
        setVisibility(View.VISIBLE);
        removeCallbacks(progressRunnable);
        post(progressRunnable);
        removeCallbacks(hideRunnable);
        // A timeout of 0 or less leaves the bar up until hide.
        if (timeout > 0) {
            postDelayed(hideRunnable, timeout);
        }
    }

    public void hide() {
        showing = false;
        removeCallbacks(hideRunnable);
        removeCallbacks(progressRunnable);
        setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    public void setCurrentTVPlayParcel(TvPlayParcelUpdate tvPlayParcel) {
        this.tvPlayParcel = tvPlayParcel;
        if (tvPlayParcel != null) {
            setFileName(tvPlayParcel.getTitle());
        }
    }

    public abstract void setFileName(String fileName);

    /**
     * 电量(百分数的文字); 只有显示电量的控制栏处理
     */
    public void setBattery(String battery) {
    }

    /**
     * 播放/暂停
     */
    public void playOrPause() {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        // Refreshes at once so the play button matches the new state.
        updateProgress();
    }

    /**
     * 刷新进度、时间和播放键
     */
    protected abstract void updateProgress();

    protected static String time(long ms) {
        return StringUtils.generateTime(ms);
    }
}
