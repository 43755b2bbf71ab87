/*
 * Looks up the device IP once and stores it both on the splash activity and, wrapped in square
 * brackets, in CApplication.clientIp.
 */
package com.braneren.rrmj.society.ui;

import android.text.TextUtils;

import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.util.NetworkUtil;

/**
 * 启动页的初始化线程：取本机IP，开屏统计(saveSplashData)和行为统计(ActionEvent)用它
 */
final class InitRunnable implements Runnable {
    final AppSplashActivity activity;

    InitRunnable(AppSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String ip = NetworkUtil.getIP();
        // A null or empty result leaves both fields as they were.
        if (!TextUtils.isEmpty(ip)) {
            activity.ip = ip;
            // ActionEvent取方括号中的IP
            CApplication.clientIp = "[" + ip + "]";
        }
    }
}
