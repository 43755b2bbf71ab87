/*
 * Records in behavior statistics that the launch-screen ad was opened, as the event launch_ad with
 * the value opened.
 */
package com.braneren.rrmj.society.common.config;

import com.braneren.rrmj.society.statslibrary.StatsTracker;

/**
 * 应用生命周期中的事件
 */
public class AppLifecycleManager {

    /** 启动页的广告被点开(已进入首页并打开广告的目标)，记入行为统计 */
    public static void onLaunchAdOpened() {
        StatsTracker.record("launch_ad", "opened");
    }
}
