/*
 * Loads one page of a user's network album for the paging framework. Each loadPage call sets url,
 * writes page and rows into the shared params map and queues a Volley request. On success the JSON
 * array under key, or under results when key is null, becomes a List<String>; page info is
 * recorded and the list goes to the sender. A failed result code, or a network error, goes to the
 * sender as an error.
 */
package com.braneren.rrmj.society.picture;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用户的网络相册：用页面给的参数请求，响应 data 中 key 字段是图片地址列表，每页20张
 */
final class GalleryDataSource extends DataSource<List<String>> {
    final ShowNetworkGalleryActivity activity;

    GalleryDataSource(ShowNetworkGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<String>> sender, final int page) {
        // url, params and key are inherited from DataSource. params is created once and reused, so
        // each call overwrites page and rows and keeps any other entries already in the map.
        url = ApiUrls.url + "user/album";
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put("page", String.valueOf(page));
        // Page size is fixed at 20.
        params.put("rows", String.valueOf(20));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<String> list = new ArrayList<String>();
                // A missing or non-array value leaves list empty, so an empty page is sent rather
                // than an error.
                JsonElement rows = result.get(key == null ? "results" : key);
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
                // Falls back to the requested page when currentPage is absent and to 0 when total
                // is absent. For example, a reply with currentPage 2, total 45 and 20 URLs gives
                // setPageInfo(2, 45, 20).
                setPageInfo(result.has("currentPage") ? result.get("currentPage").getAsInt() : page,
                        result.has("total") ? result.get("total").getAsInt() : 0, list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base listener's handling runs first, and then the same error goes to the
                // sender.
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        // The request is queued under the activity's tag. The handle returned is the application
        // instance, not the request.
        CApplication.getInstance().addToRequestQueue(request, activity.VOLLEY_TAG_GET_URL);
        return CApplication.getInstance();
    }
}
