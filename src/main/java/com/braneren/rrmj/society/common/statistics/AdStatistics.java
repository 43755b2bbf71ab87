/*
 * Records an ad click in behavior statistics as ad_click with the ad id and the position id joined
 * by a comma, for example 12,3.
 */
package com.braneren.rrmj.society.common.statistics;

import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.statslibrary.StatsTracker;

/**
 * 广告统计：记入行为统计(广告ID、广告位)
 */
public class AdStatistics {

    public static void recordAdClick(ADListControlParcel parcel) {
        StatsTracker.record("ad_click", parcel.getAdId() + "," + parcel.getPositionId());
    }
}
