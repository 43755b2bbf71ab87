/*
 * Loads the special list ten rows per page and decides whether each page is the last before
 * handing it on.
 */
package com.braneren.rrmj.society.main.special;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.SpecialListParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 专辑列表，每页10条；交给页面时带上是否已是最后一页
 */
public class SpecialListPresenter extends PagePresenter<SpecialListParcel> {
    private static final int ROWS = 10;

    public SpecialListPresenter(DataCallback<List<SpecialListParcel>> callback) {
        super(callback, "SpecialListPresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<SpecialListParcel>>() {
        }.getType());
    }

    @Override
    protected String url() {
        return ApiUrls.url + "special/list";
    }

    @Override
    protected Map<String, String> params(int page) {
        return ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS));
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        List<SpecialListParcel> list = results(result);
        // A page is the last when it is short or the rows so far reach the server's total. For
        // example, on page 3 with a total of 30, 3*10=30 >= 30, so the list ends; a page of 7 rows
        // ends by size alone. Without a total, only the size counts.
        boolean isEnd = list.size() < ROWS
                || (result.has("total") && page * ROWS >= result.get("total").getAsInt());
        callback.onAddData(list, isEnd);
    }
}
