/*
 * Loads one page of category results at a time. loadPage builds the parameters from the page
 * number, a fixed row count of 12, and the fragment's current type, sort and category. It then
 * queues a Volley request under VOLLEY_TAG. On success it parses "results", records the paging
 * info and sends the list; any failure goes to sender as an error. The application instance is
 * returned as the request handle.
 */
package com.braneren.rrmj.society.ui.TV.category;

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
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选结果：页面的类型(type)、排序(mStrCategory)和类型筛选(mStrCategory2)，每页12条
 */
final class TVCategoryDataSource extends DataSource<List<RecDramaParcel>> {
    /** 页面 onDetach 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "TVCategoryFragment";

    final TVCategoryFragment fragment;

    TVCategoryDataSource(TVCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<RecDramaParcel>> sender, int page) {
        // url and params are inherited fields, replaced in full on every call.
        url = ApiUrls.getTvCategoryUrl();
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(12));
        // The three filter values are read when the request is built, so a selection must be
        // stored before mMVCHelper.refresh is called.
        params.put("type", fragment.type);
        params.put("sort", fragment.mStrCategory);
        params.put("category", fragment.mStrCategory2);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    // "results" is read as a JSON array and mapped to a list of RecDramaParcel
                    // through a TypeToken.
                    List<RecDramaParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<RecDramaParcel>>() {
                            }.getType());
                    // Takes the page number and total from the response and the item count from
                    // the parsed list. For example, currentPage 2, total 30 and 12 items.
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    // A server-side failure is wrapped in an Exception whose message is codeMsg.
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // Queued under the fragment-named tag so the request can be cancelled by that tag.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
