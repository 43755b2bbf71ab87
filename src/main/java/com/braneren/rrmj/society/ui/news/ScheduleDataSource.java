/*
 * One day's schedule as a single list. setRequest leaves url and params exactly as the fragment
 * set them, and readPage parses the "results" array directly.
 */
package com.braneren.rrmj.society.ui.news;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ScheduleParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 一天的更新剧集；地址和参数(date、userId)由页面在 initViews 里设好，一次取完
 */
final class ScheduleDataSource extends PageDataSource<ScheduleParcel> {
    ScheduleDataSource(ScheduleFragment fragment) {
        super(fragment, "ScheduleFragment_VOLLEY_TAG_SCHEDULE", new TypeToken<ArrayList<ScheduleParcel>>() {
        }.getType(), null);
    }

    @Override
    protected void setRequest(int page) {
    }

    @Override
    protected List<ScheduleParcel> readPage(JsonObject result, int page) {
        // The page number is not used; the whole results array is one page.
        return parse(result.get("results").getAsJsonArray());
    }
}
