/*
 * Pages a user's activity feed. loadPage sends userId, sortType, the page and a fixed 10 rows to
 * the user/dynamic endpoint, then turns the response's "results" into DynamicParcel items. Paging
 * info comes from the response, and every failure path ends in sender.sendError.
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
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.DynamicParcel;

import java.util.HashMap;
import java.util.List;

/**
 * 用户的动态: 全部、评论或帖子(sortType), 每页10条
 */
class AcountIndexDataSource extends DataSource<List<DynamicParcel>> {

    final AcountIndexFragment fragment;

    AcountIndexDataSource(AcountIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<DynamicParcel>> sender, int page) {
        // The endpoint is built by appending "user/dynamic" to the shared base ApiUrls.url.
        url = ApiUrls.url + "user/dynamic";
        params = new HashMap<>();
        // userId and sortType are read from the fragment on each call, so changing sortType and
        // refreshing fetches the other kind of item.
        params.put("userId", fragment.userId);
        params.put("type", fragment.sortType);
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A response marked successful but with no "results" is still treated as an error,
                // carrying codeMsg.
                if (!isSuccess || !result.has("results")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<DynamicParcel> list = new Gson().fromJson(result.get("results"), new TypeToken<List<DynamicParcel>>() {
                }.getType());
                // currentPage and total must both be in the response. The count passed along is
                // the size of the parsed list.
                setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // The tag comes from the fragment's VOLLEY_TAG_GET_MY_VIDEO field, so all of these
        // requests share one tag.
        CApplication.getInstance().addToRequestQueue(request, fragment.VOLLEY_TAG_GET_MY_VIDEO);
        return CApplication.getInstance();
    }
}
