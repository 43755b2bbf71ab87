/*
 * Pages one category's videos through PagePresenter, asking category/videoIndex for pages of 12
 * with the category id. onSuccess turns each response into one CategoryOtherParcel. Page 1 is
 * parsed whole; later pages fill only the newest list, from results. All three lists are made
 * non-null, and a one-item list is passed on with an end flag taken from the size of the newest
 * list.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.category.other_ugc.CategoryOtherParcel;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个分类(categoryID)的视频页：第1页取推荐、最热、最新三组；之后每页12条最新视频放在 results 里。
 * 结果是只有一项的列表，交给页面时带上是否已是最后一页
 */
public class CategoryOtherPresenter extends PagePresenter<CategoryOtherParcel> {
    private static final int ROWS = 12;

    private final int categoryID;

    public CategoryOtherPresenter(DataCallback<List<CategoryOtherParcel>> callback, CategoryParcel categoryParcel,
                                  Context context, boolean isVideo, int categoryID) {
        super(callback, "CategoryOtherPresenter_VOLLEY_TAG", context, null);
        this.categoryID = categoryID;
    }

    @Override
    protected String url() {
        return ApiUrls.url + "category/videoIndex";
    }

    @Override
    protected Map<String, String> params(int page) {
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS));
        params.put("categoryId", String.valueOf(categoryID));
        return params;
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        CategoryOtherParcel parcel;
        if (page == 1) {
            parcel = new Gson().fromJson(result, CategoryOtherParcel.class);
        } else {
            // Later pages carry no recommend or hot groups, so those lists end up empty here.
            parcel = new CategoryOtherParcel();
            if (result.has("results")) {
                parcel.setNewestVideos(new Gson().<List<CategoryIndexListParcel>>fromJson(result.get("results"),
                        new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                        }.getType()));
            }
        }
        // Missing lists default to empty, so the page and the size check below need no null
        // checks.
        if (parcel.getRecommendVideos() == null) parcel.setRecommendVideos(new ArrayList<CategoryIndexListParcel>());
        if (parcel.getHotVideos() == null) parcel.setHotVideos(new ArrayList<CategoryIndexListParcel>());
        if (parcel.getNewestVideos() == null) parcel.setNewestVideos(new ArrayList<CategoryIndexListParcel>());
        List<CategoryOtherParcel> list = new ArrayList<>();
        list.add(parcel);
        // For example, a page with 7 newest videos gives 7 < 12 and is marked as the last page;
        // exactly 12 leaves paging open.
        callback.onAddData(list, parcel.getNewestVideos().size() < ROWS);
    }
}
