/*
 * Supplies a series' full review list through CenterListDataSource and adds only the series id as
 * the owner parameter. Paging and parsing come from the base class.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 剧集的全部剧评，每页10条
 */
final class AllReviewDataSource extends CenterListDataSource<ReportView4ListParcel> {
    final CenterAllReviewListActivity activity;

    AllReviewDataSource(CenterAllReviewListActivity activity) {
        super(activity, "CenterAllReviewListActivity_VOLLEY_TAG", new TypeToken<ArrayList<ReportView4ListParcel>>() {
        }.getType(), "series/reviewList");
        this.activity = activity;
    }

    @Override
    void putOwner(Map<String, String> map) {
        // mSeriesId is read each time a page request is built, so the page must set it before the
        // first load.
        map.put("seriesId", String.valueOf(activity.mSeriesId));
    }
}
