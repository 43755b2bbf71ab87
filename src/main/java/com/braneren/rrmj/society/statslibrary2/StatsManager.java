/*
 * Lazily creates one StatsManager holding one RecommendStatsHelper. getInstance calls init first,
 * so the three helper getters always return that same helper object.
 */
package com.braneren.rrmj.society.statslibrary2;

/**
 * 统计的入口，持有推荐列表的统计
 */
public class StatsManager {

    private static StatsManager sManager;
    private RecommendStatsHelper mRecommendStatsHelper;

    public static void init() {
        // Does nothing after the first call, so the helper and its counts last for the life of the
        // process.
        if (sManager == null) {
            sManager = new StatsManager();
            // The helper is created together with the manager, so it is never null once init
            // returns.
            sManager.mRecommendStatsHelper = new RecommendStatsHelper();
        }
    }

    public static StatsManager getInstance() {
        init();
        return sManager;
    }

    public static RecommendStatsHelper getRecommendStatsHelper() {
        return getInstance().mRecommendStatsHelper;
    }

    public static RecommendStatsHelper getRecommendHelper() {
        return getRecommendStatsHelper();
    }

    public static RecommendStatsHelper getStatsHelper() {
        return getRecommendStatsHelper();
    }
}
