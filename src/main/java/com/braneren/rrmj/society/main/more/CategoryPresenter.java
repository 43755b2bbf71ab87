/*
 * Builds the paged category/moreList request for one category and sort key, at 12 rows per page.
 * No onSuccess is overridden, so the response is handled by PagePresenter with the list type given
 * to its constructor.
 */
package com.braneren.rrmj.society.main.more;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个分类(typeId)按某种排序(sort：heat 最热、updateTime 最新)的更多内容，每页12条
 */
public class CategoryPresenter extends PagePresenter<CategoryIndexListParcel> {
    private final String typeId;
    private final String sort;

    /**
     * typeId is sent as the categoryId parameter, and sort is sent as given, so each instance
     * serves one category and one sort.
     */
    public CategoryPresenter(DataCallback<List<CategoryIndexListParcel>> callback, String typeId, String sort) {
        super(callback, "CategoryPresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<CategoryIndexListParcel>>() {
        }.getType());
        this.typeId = typeId;
        this.sort = sort;
    }

    @Override
    protected String url() {
        return ApiUrls.url + "category/moreList";
    }

    @Override
    protected Map<String, String> params(int page) {
        // Page size is 12, the same as the other more-lists.
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(12));
        params.put("categoryId", typeId);
        params.put("sort", sort);
        return params;
    }
}
