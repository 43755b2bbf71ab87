/*
 * Runnable posted with a delay; when it fires, the splash activity leaves through next().
 */
package com.braneren.rrmj.society.ui;

/**
 * 延时后离开启动页
 */
final class DelayedNextRunnable implements Runnable {
    final AppSplashActivity activity;

    DelayedNextRunnable(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.next();
    }
}
