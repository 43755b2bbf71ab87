/*
 * One close-button listener serves two screens: each constructor sets one activity field and nulls
 * the other, and that field picks the branch.
 */
package com.braneren.rrmj.society.ui;

import android.view.View;

/**
 * 关闭广告：启动页上是广告显示后的跳过按钮(记下跳过，进入下一页)，首页上是弹窗广告的关闭按钮
 */
final class CloseAdClickListener implements View.OnClickListener {
    final AppSplashActivity splashActivity;
    final MainActivity mainActivity;

    CloseAdClickListener(AppSplashActivity activity) {
        this.splashActivity = activity;
        this.mainActivity = null;
    }

    CloseAdClickListener(MainActivity activity) {
        this.splashActivity = null;
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the splash screen it records a skip with the seconds left and saves the statistics
        // with an empty page tag, where SkipClickListener uses "BUTTON_SKIP_BUTTON".
        if (splashActivity != null) {
            splashActivity.setIsSkipAD("true");
            splashActivity.setSkipADShowTime(String.valueOf(splashActivity.seconds));
            splashActivity.saveSplashData("");
            splashActivity.next();
        } else if (mainActivity.dialog != null) {
            mainActivity.dialog.dismiss();
        }
    }
}
