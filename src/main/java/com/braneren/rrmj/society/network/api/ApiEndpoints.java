/*
 * Each method builds a full URL by appending a fixed path to ApiUrls.url, reading that base on
 * every call rather than caching it.
 */
package com.braneren.rrmj.society.network.api;

/**
 * 银币、任务与评分的接口地址，根地址同 ApiUrls.url。
 */
public class ApiEndpoints {

    public static String getMeTaskUrl() {
        return ApiUrls.url + "page/meTask";
    }

    public static String getSilverRecordUrl() {
        return ApiUrls.url + "user/silverRecord";
    }

    public static String getUploadSeriesScoreUrl() {
        return ApiUrls.url + "series/uploadScore";
    }
}
