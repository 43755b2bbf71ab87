/*
 * Formats a page transition as one comma-joined string and records it with type "state" in
 * StatsTracker's in-memory list.
 */
package com.braneren.rrmj.society.statslibrary;

import java.util.Map;

/**
 * 页面跳转统计：从srcPage经action进入destPage，及在srcPage停留的时间段
 */
public class StatsReporter {

    public static void report(String srcPage, String action, String destPage, long entryTime, long leaveTime,
                              Map<String, String> params) {
        // Example: report("a","click","b",1,2,null) records "a,click,b,1,2"; a non-null map adds a
        // comma and the map's toString.
        StatsTracker.record("state", srcPage + "," + action + "," + destPage + "," + entryTime + "," + leaveTime
                + (params == null ? "" : "," + params));
    }
}
