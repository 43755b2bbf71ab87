/*
 * Timer-thread task that only posts an empty message with what 0 to the splash handler, which
 * moves the countdown UI work onto that handler's thread.
 */
package com.braneren.rrmj.society.ui;

import java.util.TimerTask;

/**
 * 开屏广告倒计时：每秒给 ShowAdHandler 发一次消息
 */
final class ShowAdTimerTask extends TimerTask {
    final AppSplashActivity activity;

    ShowAdTimerTask(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(0);
    }
}
