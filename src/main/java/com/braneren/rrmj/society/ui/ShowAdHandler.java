/*
 * Runs on the looper of the thread that created it and receives one tick per second from
 * ShowAdTimerTask.
 */
package com.braneren.rrmj.society.ui;

import android.os.Handler;
import android.os.Message;

import com.braneren.rrmj.society.R;

/**
 * 开屏广告倒计时的每一秒：跳过按钮显示"跳过5、4、3、2、1"，减到0时进入下一页
 */
final class ShowAdHandler extends Handler {
    final AppSplashActivity activity;

    ShowAdHandler(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.skipBtn.setTextColor(activity.getResources().getColor(R.color.white));
        // The decrement happens after the text is built. Starting at 5, the button shows 跳过5 and
        // seconds becomes 4; the tick that shows 跳过1 drops it to 0 and leaves the page.
        activity.skipBtn.setText("跳过" + activity.seconds--);
        // 第一次倒计时后 seconds 为4，此后 showRRMJAD 不再设置自己的跳过监听
        if (activity.seconds > 3) {
            activity.closeAD = true;
        }
        if (activity.seconds <= 0) {
            activity.saveSplashData("PAGE_SPLASH_MAIN");
            activity.next();
        }
    }
}
