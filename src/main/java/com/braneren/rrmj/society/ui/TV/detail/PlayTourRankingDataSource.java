/*
 * Fetches the reward ranking for the activity's item id from the server, one page at a time. Each
 * loadPage call writes the inherited url and params fields and queues one request. On success it
 * sends the parsed list together with page info. It sends an error for a failed status, for a
 * missing results field, or for a network error.
 */
package com.braneren.rrmj.society.ui.TV.detail;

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

import java.util.List;

/**
 * 打赏排行, 每页10条
 */
class PlayTourRankingDataSource extends DataSource<List<PlayTourRankingParcel>> {

    final PlayTourRankingActivity activity;

    PlayTourRankingDataSource(PlayTourRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> sender, int page) {
        url = ApiUrls.getTourRankingUrl();
        // The item id and page are sent as strings with a fixed row count. For example, page 3
        // goes out as "3" with rows "10".
        params = ApiParams.getTourRankingParams(String.valueOf(activity.mID), String.valueOf(page), "10");
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess || !result.has("results")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<PlayTourRankingParcel> list = new Gson().fromJson(result.get("results"), new TypeToken<List<PlayTourRankingParcel>>() {
                }.getType());
                // Page info uses the server's currentPage and total plus the size of this page, so
                // paging follows the server's numbers rather than the requested page.
                setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // The queue tag joins the activity name with its enterTime value, so all pages loaded
        // during one visit share a tag.
        CApplication.getInstance().addToRequestQueue(request, "PlayTourRankingActivity" + activity.enterTime);
        // The application object also serves as the request handle returned to the paging
        // framework.
        return CApplication.getInstance();
    }
}
