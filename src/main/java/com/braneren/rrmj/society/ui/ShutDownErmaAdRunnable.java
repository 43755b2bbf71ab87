/*
 * Timeout for the SDK splash ad: it closes splashAd if one is set and then always calls next().
 * SplashAdListener removes it once the ad is shown.
 */
package com.braneren.rrmj.society.ui;

/**
 * 二米(EAD)开屏广告超时：关闭广告，进入下一页
 */
final class ShutDownErmaAdRunnable implements Runnable {
    final AppSplashActivity activity;

    ShutDownErmaAdRunnable(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.splashAd != null) {
            activity.splashAd.closeAd();
        }
        activity.next();
    }
}
