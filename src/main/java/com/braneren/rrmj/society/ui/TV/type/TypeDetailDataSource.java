/*
 * Loads one category's series list for a paging list, 12 rows per page, from the fragment's typeId
 * and the user's token. Each loadPage call builds fresh url and params, posts one request through
 * the app's Volley queue, and answers the sender with either the parsed list or an error. Paging
 * figures from the reply go to setPageInfo before the data is sent.
 */
package com.braneren.rrmj.society.ui.TV.type;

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
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类(页面的 typeId)的剧集，每页12条
 */
final class TypeDetailDataSource extends DataSource<List<SeasonIndexParcel>> {
    /**
     * Every request from this source is queued under this tag.
     */
    private static final String VOLLEY_TAG = "TypeDetailFragment_VOLLEY_TAG";

    /**
     * Supplies typeId for the query and mActivity for the request and its listeners.
     */
    final TypeDetailFragment fragment;

    TypeDetailDataSource(TypeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<SeasonIndexParcel>> sender, int page) {
        url = ApiUrls.getTypeMoreUrl();
        // Rebuilt for every page, with the token, the page number and a fixed row count of 12.
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(12));
        params.put("typeId", fragment.typeId);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // On success the results array is parsed into SeasonIndexParcel items.
                if (isSuccess) {
                    List<SeasonIndexParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<SeasonIndexParcel>>() {
                            }.getType());
                    // Reports the server's current page and total along with the number of rows
                    // actually received, before the data goes out.
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    // A server-side failure becomes an Exception carrying the server's message;
                    // transport failures arrive at onErrorCallback instead.
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        // The application object is returned as this load's request handle.
        return CApplication.getInstance();
    }
}
