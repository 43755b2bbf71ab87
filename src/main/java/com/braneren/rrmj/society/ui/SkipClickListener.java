/*
 * Skip-button handler: it stores the skip flag and the current countdown value, saves statistics
 * tagged BUTTON_SKIP_BUTTON, and then leaves the splash screen.
 */
package com.braneren.rrmj.society.ui;

import android.view.View;

/**
 * 开屏广告的跳过按钮：记下跳过和跳过时剩余的秒数，进入下一页
 */
final class SkipClickListener implements View.OnClickListener {
    final AppSplashActivity activity;

    SkipClickListener(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setIsSkipAD("true");
        activity.setSkipADShowTime(String.valueOf(activity.seconds));
        activity.saveSplashData("BUTTON_SKIP_BUTTON");
        activity.next();
    }
}
