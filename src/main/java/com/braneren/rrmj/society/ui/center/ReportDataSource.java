/*
 * Loads the series center in one request to series/index. The reply is parsed into a
 * SeriesIndexParcel that fills the page header, and its review list becomes the list rows. No list
 * type is given to the base class, because the rows come from the parsed parcel.
 */
package com.braneren.rrmj.society.ui.center;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.SeriesIndexParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集中心：取剧集信息（简介、演职人员、海报、精彩剧评），填好头部，列表显示其中的剧评
 */
final class ReportDataSource extends PageDataSource<ReportView4ListParcel> {
    final CenterTVActivity activity;

    ReportDataSource(CenterTVActivity activity) {
        super(activity, "CenterStarActivity_VOLLEY_TAG_GET_SHOWS_INFO", null, null);
        this.activity = activity;
        notifyHandler = true;
    }

    @Override
    protected void setRequest(int page) {
        // The page number is ignored, so each load fetches the whole index for mSeriesId together
        // with the current session token.
        url = ApiUrls.url + "series/index";
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(activity.mSeriesId));
        map.put("token", UserSession.getInstance().token);
        params = map;
    }

    @Override
    protected List<ReportView4ListParcel> readPage(JsonObject result, int page) {
        SeriesIndexParcel parcel = new Gson().fromJson(result, SeriesIndexParcel.class);
        // The parcel is stored before the header is drawn, so the poster handlers read the same
        // data the header shows.
        activity.seriesIndexParcel = parcel;
        activity.setHeaderView(parcel);
        // A missing review list becomes an empty page instead of null.
        List<ReportView4ListParcel> list = parcel.getReportList() == null
                ? new ArrayList<ReportView4ListParcel>() : parcel.getReportList();
        return onePage(list);
    }
}
