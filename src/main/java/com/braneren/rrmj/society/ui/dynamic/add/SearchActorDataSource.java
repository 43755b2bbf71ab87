package com.braneren.rrmj.society.ui.dynamic.add;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
import com.braneren.rrmj.society.parcel.DiscoveryActiveAuthorParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 按搜索框里的名字搜明星，每页10条
 */
final class SearchActorDataSource extends DataSource<List<DiscoveryActiveAuthorParcel>> {
    private static final String VOLLEY_SEARCH_ACTOR = "DynamicAddFollowActivity_VOLLEY_SEARCH_ACTOR";
    final DynamicAddFollowActivity activity;

    SearchActorDataSource(DynamicAddFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<DiscoveryActiveAuthorParcel>> sender, final int page) {
        url = ApiUrls.url + "star/search";
        params = ApiParams.buildSearchParams(UserSession.getInstance().token,
                activity.et_add_search.getText().toString().trim(), String.valueOf(page), "10");
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<DiscoveryActiveAuthorParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<DiscoveryActiveAuthorParcel>>() {
                    }.getType());
                }
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_SEARCH_ACTOR);
        return CApplication.getInstance();
    }
}
