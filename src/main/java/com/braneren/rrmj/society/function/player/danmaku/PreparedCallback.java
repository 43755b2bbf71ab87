/*
 * Reacts to the danmaku view becoming ready by starting it at the manager's startTime and showing
 * or hiding it from the app setting. It then replaces the manager's timer with one that requests a
 * new danmaku window every minute. The task loads only while the network is up, the view is not
 * paused, and the video is playing and not finished. The other callbacks are left empty.
 */
package com.braneren.rrmj.society.function.player.danmaku;

import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.utils.old.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/**
 * 弹幕准备完成后开始显示，并每分钟定时加载弹幕
 */
public final class PreparedCallback implements DrawHandler.Callback {
    final DanmakuManager manager;

    public PreparedCallback(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void updateTimer(DanmakuTimer timer) {

    }

    @Override
    public void prepared() {
        manager.danmakuView.start();
        // Seeks to the start of the last requested window.
        manager.danmakuView.seekTo(manager.startTime);
        if (AppSettings.getInstance().danmakuEnabled) {
            manager.danmakuView.show();
        } else {
            manager.danmakuView.hide();
        }

        // The old timer is cancelled first, so a repeat prepare leaves only one minute task
        // running.
        if (manager.danmakuTimer != null) {
            manager.danmakuTimer.cancel();
            manager.danmakuTimer = null;
        }
        manager.danmakuTimer = new Timer();

        // The task first runs after 60 s and then every 60 s, on the timer's own thread.
        manager.danmakuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (manager.danmakuView != null && NetworkUtil.isNetworkAvailable(manager.context) && !manager.danmakuView.isPaused() && manager.videoView.isVideoPlaying() && !manager.videoFinished) {
                        // With fetchPending set, the load is skipped unless a minute has passed
                        // since lastFetchTime, and the flag is cleared either way.
                        if (manager.fetchPending) {
                            manager.timestamp = System.currentTimeMillis();
                            long diff= manager. timestamp - manager.lastFetchTime;
                            if (diff>=60000) {
                                manager. loadDanmaku();
                            }
                        } else {
                            manager.loadDanmaku();
                        }

                        manager. fetchPending = false;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, 1000 * 60, 1000 * 60);
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {

    }

    @Override
    public void drawingFinished() {

    }
}
