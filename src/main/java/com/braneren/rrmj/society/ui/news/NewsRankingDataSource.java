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
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯的打赏排行(页面 "key_long" 给出的资讯)，每页10条
 */
final class NewsRankingDataSource extends DataSource<List<PlayTourRankingParcel>> {
    private static final String VOLLEY_TAG = "NewsRankingActivity_VOLLEY_TAG_ONE";

    final NewsRankingActivity activity;

    NewsRankingDataSource(NewsRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> sender, int page) {
        url = ApiUrls.url + "info/rewardRanking";
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("infoId", String.valueOf(activity.mID));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<PlayTourRankingParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<PlayTourRankingParcel>>() {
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
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
