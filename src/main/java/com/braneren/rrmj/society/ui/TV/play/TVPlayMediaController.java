/*
 * Draws the full-screen player bar and turns its taps into calls on a ControllerActionListener, so
 * the hosting page decides what back, quality, danmu, lock, send and share actually do. The
 * constructor inflates the layout, wires every tappable view to one click handler and links the
 * seek bar to the base controller. The base controller calls updateProgress and onSeekProgress
 * while the bar is up, and both read the same IjkVideoView through player. The quality and share
 * panels share one rule: at most one is open, and hide() closes both. Lock state and danmu
 * visibility are kept here and passed to the listener each time they flip.
 */
package com.braneren.rrmj.society.ui.TV.play;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.ui.TV.ijk.media.IjkVideoView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全屏播放的控制栏: 返回、片名、时间、电量、播放/暂停、进度、清晰度、弹幕开关和发送、锁屏、分享
 */
public class TVPlayMediaController extends MediaControllerView {

    /**
     * 全屏控制栏的操作交给页面
     */
    public interface ControllerActionListener {
        /** 退出全屏 */
        void backClick();

        /** 弹幕开关 */
        void danmuHide(boolean hide);

        /** 发弹幕 */
        void sendDanmu();

        /** 锁屏 */
        void onLocked(boolean isLock);

        /** 定时关闭 */
        void count(int hours);

        /**
         * Called after the quality panel is closed when the low-quality entry is tapped; the high,
         * super and real entries below follow the same path.
         */
        void qualityLow();

        void qualityHigh();

        void qualitySuper();

        void qualityReal();

        /**
         * Not called by this controller.
         */
        void download(int videoSourceId, String videoQuality);

        /** 分享: 0 QQ空间, 1 新浪微博, 2 微信, 3 朋友圈, 4 复制链接, 5 QQ好友 */
        void share(int type);
    }

    public AppPage.RRAppPage.Builder appPageBuilder;

    /**
     * Called without a null check on every tap, so the page must pass a non-null listener.
     */
    private final ControllerActionListener listener;
    private final View rlTop;
    private final View rlBottom;
    private final TextView tvTitle;
    private final TextView tvClock;
    private final ImageView ivBattery;
    private final ImageButton ibtnPlay;
    private final SeekBar sbProgress;
    private final TextView tvPosition;
    private final TextView tvDuration;
    private final TextView tvQuality;
    private final LinearLayout llQuality;
    private final LinearLayout llShare;
    private final ImageButton ibtnDanmu;
    private final ImageButton ibtnLock;
    /**
     * Starts false, so the first tap on the danmu button reports hide = true.
     */
    private boolean danmuHidden;
    /**
     * Starts false; each tap on the lock button flips it and hides or shows both bar groups.
     */
    private boolean locked;

    /**
     * Builds the bar from the inflated layout; parcel may be null, and then no quality label is
     * set.
     */
    public TVPlayMediaController(Context context, IjkVideoView videoView, Activity activity, TvPlayParcelUpdate parcel, ControllerActionListener actionListener) {
        super(context);
        this.listener = actionListener;
        setMediaPlayer(videoView);
        View v = LayoutInflater.from(context).inflate(R.layout.ijk_fullscreen_controller, this, true);
        rlTop = v.findViewById(R.id.rl_full_top);
        rlBottom = v.findViewById(R.id.rl_full_bottom);
        tvTitle = (TextView) v.findViewById(R.id.tv_full_title);
        tvClock = (TextView) v.findViewById(R.id.tv_full_time);
        ivBattery = (ImageView) v.findViewById(R.id.iv_full_battery);
        ibtnPlay = (ImageButton) v.findViewById(R.id.ibtn_full_play);
        sbProgress = (SeekBar) v.findViewById(R.id.sb_full_progress);
        tvPosition = (TextView) v.findViewById(R.id.tv_full_position);
        tvDuration = (TextView) v.findViewById(R.id.tv_full_duration);
        tvQuality = (TextView) v.findViewById(R.id.tv_full_quality);
        llQuality = (LinearLayout) v.findViewById(R.id.ll_full_quality);
        llShare = (LinearLayout) v.findViewById(R.id.ll_full_share);
        ibtnDanmu = (ImageButton) v.findViewById(R.id.ibtn_full_danmu);
        ibtnLock = (ImageButton) v.findViewById(R.id.ibtn_full_lock);
        // Progress is kept in thousandths of the duration, so the seek bar's value is independent
        // of clip length: 30 s into a 120 s clip is 250.
        sbProgress.setMax(1000);
        // Both pop-up panels start closed and open only through their toggle buttons.
        llQuality.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);

        // One listener for every control, so all tap handling lives in onControlClick's switch on
        // the view id.
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View view) {
                onControlClick(view);
            }
        };
        // Every id here must exist in the layout, because findViewById on a missing id returns
        // null and setOnClickListener would throw.
        int[] ids = {R.id.ibtn_full_back, R.id.ibtn_full_play, R.id.tv_full_quality, R.id.tv_full_quality_low,
                R.id.tv_full_quality_high, R.id.tv_full_quality_super, R.id.tv_full_quality_real, R.id.ibtn_full_danmu,
                R.id.tv_full_send_danmu, R.id.ibtn_full_lock, R.id.ibtn_full_share, R.id.tv_full_share_qzone,
                R.id.tv_full_share_sina, R.id.tv_full_share_weixin, R.id.tv_full_share_circle, R.id.tv_full_share_copy,
                R.id.tv_full_share_qq};
        for (int id : ids) {
            v.findViewById(id).setOnClickListener(click);
        }
        // Hands the seek bar to the base controller, which then calls onSeekProgress on changes.
        bindProgressBar(sbProgress);
        setCurrentTVPlayParcel(parcel);
        // Shows the starting quality only when the parcel carries stream info; otherwise the label
        // keeps its layout text.
        if (parcel != null && parcel.getM3u8ParcelUpdate() != null) {
            setTvQuality(parcel.getM3u8ParcelUpdate().getCurrentQuality());
        }
    }

    /**
     * Previews the target time while the user drags. For example, progress 500 on a 600000 ms clip
     * shows the time for 300000 ms. Changes that do not come from the user are ignored, because
     * updateProgress already sets the label.
     */
    @Override
    protected void onSeekProgress(int progress, boolean fromUser) {
        if (fromUser && player != null) {
            tvPosition.setText(time(player.getDuration() * progress / 1000));
        }
    }

    /**
     * Dispatches on the tapped view's id; ids not listed fall through to default and do nothing.
     */
    private void onControlClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_full_back:
                listener.backClick();
                break;
            case R.id.ibtn_full_play:
                // Toggles playback, then show() restarts the bar's display so it does not vanish
                // right after the tap.
                playOrPause();
                show();
                break;
            case R.id.tv_full_quality:
                // Closes the share panel first so the two panels never overlap, then toggles the
                // quality panel. A zero timeout is passed to the base show while choosing.
                llShare.setVisibility(View.GONE);
                llQuality.setVisibility(llQuality.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                show(0);
                break;
            case R.id.tv_full_quality_low:
                // Closing the panel does not change the quality label; it changes only when the
                // page calls setTvQuality.
                llQuality.setVisibility(View.GONE);
                listener.qualityLow();
                break;
            case R.id.tv_full_quality_high:
                llQuality.setVisibility(View.GONE);
                listener.qualityHigh();
                break;
            case R.id.tv_full_quality_super:
                llQuality.setVisibility(View.GONE);
                listener.qualitySuper();
                break;
            case R.id.tv_full_quality_real:
                llQuality.setVisibility(View.GONE);
                listener.qualityReal();
                break;
            case R.id.ibtn_full_danmu:
                // Flips the local flag, swaps the icon to match, then reports the new hidden
                // state.
                danmuHidden = !danmuHidden;
                ibtnDanmu.setImageResource(danmuHidden ? R.drawable.ic_video_close : R.drawable.ic_video_on);
                listener.danmuHide(danmuHidden);
                break;
            case R.id.tv_full_send_danmu:
                listener.sendDanmu();
                break;
            case R.id.ibtn_full_lock:
                // Locking hides both the top and bottom groups; the page is told through onLocked,
                // and show() keeps the bar's timer going.
                locked = !locked;
                ibtnLock.setImageResource(locked ? R.drawable.suo_h : R.drawable.kai_n);
                rlTop.setVisibility(locked ? View.GONE : View.VISIBLE);
                rlBottom.setVisibility(locked ? View.GONE : View.VISIBLE);
                listener.onLocked(locked);
                show();
                break;
            case R.id.ibtn_full_share:
                // Mirrors the quality toggle: closes that panel, toggles the share panel and shows
                // with a zero timeout.
                llQuality.setVisibility(View.GONE);
                llShare.setVisibility(llShare.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                show(0);
                break;
            // The numbers passed to share(int) match the order documented on
            // ControllerActionListener.share.
            case R.id.tv_full_share_qzone:
                share(0);
                break;
            case R.id.tv_full_share_sina:
                share(1);
                break;
            case R.id.tv_full_share_weixin:
                share(2);
                break;
            case R.id.tv_full_share_circle:
                share(3);
                break;
            case R.id.tv_full_share_copy:
                share(4);
                break;
            case R.id.tv_full_share_qq:
                share(5);
                break;
            default:
                break;
        }
    }

    /**
     * Closes the panel and hides the whole bar before notifying, so the share UI opened by the
     * page is not covered by the controls.
     */
    private void share(int type) {
        llShare.setVisibility(View.GONE);
        hide();
        listener.share(type);
    }

    /**
     * Refreshes the clock every time the bar is shown, in 24-hour form such as 21:05, so it is
     * current whenever it becomes visible.
     */
    @Override
    public void show(int timeout) {
        super.show(timeout);
        tvClock.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    /**
     * Closes both panels before hiding, so the next show starts with them closed.
     */
    @Override
    public void hide() {
        llQuality.setVisibility(View.GONE);
        llShare.setVisibility(View.GONE);
        super.hide();
    }

    @Override
    public void setFileName(String fileName) {
        tvTitle.setText(fileName);
    }

    /**
     * 当前清晰度: low 标清, high 高清, super 超清, yuanhua 原画
     */
    public void setTvQuality(String quality) {
        // A null quality leaves the label as it was; unknown keys also fall to default and change
        // nothing.
        if (quality == null) {
            return;
        }
        switch (quality) {
            case "low":
                tvQuality.setText("标清");
                break;
            case "high":
                tvQuality.setText("高清");
                break;
            case "super":
                tvQuality.setText("超清");
                break;
            case "yuanhua":
                tvQuality.setText("原画");
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of four icons from a percent string: below 30, below 60, below 90, or 90 and up;
     * for example, "45" gives ic_battery_30. A non-numeric or null string makes Integer.valueOf
     * throw NumberFormatException.
     */
    @Override
    public void setBattery(String battery) {
        int level = Integer.valueOf(battery);
        if (level < 30) {
            ivBattery.setImageResource(R.drawable.ic_battery);
        } else if (level < 60) {
            ivBattery.setImageResource(R.drawable.ic_battery_30);
        } else if (level < 90) {
            ivBattery.setImageResource(R.drawable.ic_battery_60);
        } else {
            ivBattery.setImageResource(R.drawable.ic_battery_100);
        }
    }

    /**
     * Pulls position and duration from the player on each base-class tick and updates the labels
     * and the play icon. Before a player is set, it returns without touching the views.
     */
    @Override
    protected void updateProgress() {
        if (player == null) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Skipped while dragging, so the tick does not pull the thumb away from the user's finger.
        // With duration 0 the bar stays at 0 instead of dividing by zero. For example, 90000 of
        // 360000 ms gives 250.
        if (!dragging) {
            sbProgress.setProgress(duration > 0 ? (int) (1000 * position / duration) : 0);
            tvPosition.setText(time(position));
        }
        tvDuration.setText(time(duration));
        // Shows the stop icon while playing and the play icon otherwise, so the button always
        // offers the opposite action.
        ibtnPlay.setImageResource(player.isPlaying() ? R.drawable.icon_stop : R.drawable.icon_playblue);
    }
}
