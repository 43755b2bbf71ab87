package com.braneren.rrmj.society.ui.center;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.SeriesIndexParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集中心：取剧集信息（简介、演职人员、海报、精彩剧评），填好头部，列表显示其中的剧评
 */
final class ReportDataSource extends DataSource<List<ReportView4ListParcel>> {
    private static final String VOLLEY_TAG_GET_SHOWS_INFO = "CenterStarActivity_VOLLEY_TAG_GET_SHOWS_INFO";
    final CenterTVActivity activity;

    ReportDataSource(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<ReportView4ListParcel>> sender, int page) {
        url = ApiUrls.url + "series/index";
        Map<String, String> map = new HashMap<>();
        map.put("seriesId", String.valueOf(activity.mSeriesId));
        map.put("token", UserSession.getInstance().token);
        params = map;
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                SeriesIndexParcel parcel = new Gson().fromJson(result, SeriesIndexParcel.class);
                activity.seriesIndexParcel = parcel;
                activity.setHeaderView(parcel);
                List<ReportView4ListParcel> list = parcel.getReportList() == null
                        ? new ArrayList<ReportView4ListParcel>() : parcel.getReportList();
                setPageInfo(1, list.size(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_SHOWS_INFO);
        return CApplication.getInstance();
    }
}
