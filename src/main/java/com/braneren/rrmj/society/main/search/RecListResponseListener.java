/*
 * Shows recommended videos on the search page by parsing the response's results array into
 * MySubscribeListParcel objects and passing them to the search adapter.
 */
package com.braneren.rrmj.society.main.search;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的推荐视频：data 中的 "results" 交给推荐区显示
 */
final class RecListResponseListener extends IVolleyCallBackImp<JsonObject> {
    final TVSearchFragment2 fragment;

    RecListResponseListener(TVSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponseSuccess(JsonObject result) {
        // Returns early and leaves the recommendations unchanged when the response is null, when
        // results is missing or not an array, or when the adapter does not exist yet.
        JsonElement rows = result == null ? null : result.get("results");
        if (rows == null || !rows.isJsonArray() || fragment.searchAdapter == null) {
            return;
        }
        List<MySubscribeListParcel> list = new Gson().fromJson(rows, new TypeToken<ArrayList<MySubscribeListParcel>>() {
        }.getType());
        fragment.searchAdapter.setRecData(list);
    }
}
