/*
 * Static helpers for home-page statistics: app launch goes to the action reporter as event 1, and
 * an ad click is recorded under "ad" as "adId,positionId", e.g. "42,3".
 */
package com.braneren.rrmj.society.function.main.event;

import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.statslibrary2.ActionEventReporter;
import com.braneren.rrmj.society.statslibrary2.UserActionEvent;

/**
 * 首页相关的统计事件
 */
public class MainAction {

    /** 启动应用(事件ID 1，和启动页 AppSplashActivity 上报的相同) */
    public static void launchAppEvent() {
        ActionEventReporter.report(new UserActionEvent(1L));
    }

    /** 广告被点击：广告ID、广告位 */
    public static void adStatsEvent(long adId, int positionId) {
        StatsTracker.record("ad", adId + "," + positionId);
    }
}
