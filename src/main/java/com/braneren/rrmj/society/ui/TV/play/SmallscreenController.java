/*
 * Small-screen control bar for the detail page's ijk player: inflates its layout into the base
 * control bar, passes back and fullscreen taps to the page's listener and toggles playback itself.
 * The base class drives the once-per-second updateProgress, which fills a 0–1000 seek bar, the
 * time text and the play icon. show can also hide the system navigation bar each time the bar
 * appears.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;

/**
 * 详情页小屏播放的控制栏: 返回、片名、播放/暂停、进度、全屏
 */
public class SmallscreenController extends MediaControllerView {

    /**
     * 小屏控制栏的操作交给页面
     */
    public interface SmallscreenActionListener {
        /** 进入全屏 */
        void fullScreenClick();

        /** 退出页面 */
        void finishClick();
    }

    private final Activity activity;
    private final SmallscreenActionListener listener;
    private final TextView tvTitle;
    private final ImageButton ibtnPlay;
    private final SeekBar sbProgress;
    private final TextView tvTime;
    private boolean hideNavigationBar;
    private int showBottomPos;

    public SmallscreenController(Context context, IjkVideoView videoView, Activity activity, TvPlayParcelUpdate parcel, SmallscreenActionListener listener) {
        super(context);
        this.activity = activity;
        this.listener = listener;
        // Set before the seek bar is bound so drag seeks and progress reads have a player.
        setMediaPlayer(videoView);
        View v = LayoutInflater.from(context).inflate(R.layout.ijk_smallscreen_controller, this, true);
        tvTitle = (TextView) v.findViewById(R.id.tv_small_title);
        ibtnPlay = (ImageButton) v.findViewById(R.id.ibtn_small_play);
        sbProgress = (SeekBar) v.findViewById(R.id.sb_small_progress);
        tvTime = (TextView) v.findViewById(R.id.tv_small_time);
        // Matches the 0–1000 scale bindProgressBar uses for seeking.
        sbProgress.setMax(1000);
        v.findViewById(R.id.ibtn_small_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SmallscreenController.this.listener.finishClick();
            }
        });
        v.findViewById(R.id.ibtn_small_fullscreen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SmallscreenController.this.listener.fullScreenClick();
            }
        });
        ibtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playOrPause();
                // Showing again restarts the auto-hide timer after a tap.
                show();
            }
        });
        bindProgressBar(sbProgress);
        // Sets the title through setFileName when the parcel is not null, so the views above must
        // already exist.
        setCurrentTVPlayParcel(parcel);
    }

    /**
     * 显示控制栏时是否同时隐藏系统导航栏
     */
    public void setHideNavigationBar(boolean hideNavigationBar) {
        this.hideNavigationBar = hideNavigationBar;
    }

    /**
     * 控制栏显示多久后隐藏(毫秒)
     */
    public void setTimeoutInvisible(int timeout) {
        setTimeout(timeout);
    }

    /**
     * 控制栏在播放区的第几行(1为底部)
     */
    public void setShowBottomPos(int showBottomPos) {
        this.showBottomPos = showBottomPos;
    }

    @Override
    public void show(int timeout) {
        super.show(timeout);
        if (hideNavigationBar && activity != null) {
            // Reapplied on every show because the system clears this flag when the user touches
            // the screen.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    @Override
    public void setFileName(String fileName) {
        tvTitle.setText(fileName);
    }

    @Override
    protected void updateProgress() {
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (!dragging) {
            // Skipped during a drag so the thumb stays under the finger; e.g. 30000 of 120000 ms
            // gives 250, and a duration of 0 gives 0.
            sbProgress.setProgress(duration > 0 ? (int) (1000 * position / duration) : 0);
        }
        tvTime.setText(time(position) + "/" + time(duration));
        // icon_stop while playing, icon_playblue while paused.
        ibtnPlay.setImageResource(player.isPlaying() ? R.drawable.icon_stop : R.drawable.icon_playblue);
    }
}
