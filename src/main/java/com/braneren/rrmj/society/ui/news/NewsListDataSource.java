package com.braneren.rrmj.society.ui.news;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表，每页10条
 */
final class NewsListDataSource extends DataSource<List<InfoView4ListParcel>> {
    final NewsListActivity activity;

    NewsListDataSource(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<InfoView4ListParcel>> sender, int page) {
        url = ApiUrls.url + "info/list";
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<InfoView4ListParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<InfoView4ListParcel>>() {
                            }.getType());
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, NewsListActivity.VOLLEY_TAG_DOWNLOAD_NEWS);
        return CApplication.getInstance();
    }
}
