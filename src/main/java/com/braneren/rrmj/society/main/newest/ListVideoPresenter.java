/*
 * Builds the paged video/newest request for one channel at 10 items per page, with the category id
 * sent as a string. Nothing overrides onSuccess, so PagePresenter handles the response with the
 * MainNewestItemParcel list type given here.
 */
package com.braneren.rrmj.society.main.newest;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个频道(categoryId，0 为全部)的最新视频，每页10条
 */
public class ListVideoPresenter extends PagePresenter<MainNewestItemParcel> {
    /**
     * Channel id taken from the tab; 0 is the all-channel tab that SortCategoryCallback puts in
     * front.
     */
    private final long categoryId;

    public ListVideoPresenter(DataCallback<List<MainNewestItemParcel>> callback, long categoryId) {
        super(callback, "ListVideoPresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<MainNewestItemParcel>>() {
        }.getType());
        this.categoryId = categoryId;
    }

    @Override
    protected String url() {
        return ApiUrls.url + "video/newest";
    }

    @Override
    protected Map<String, String> params(int page) {
        // Page size is 10 here, against 12 in the more-lists.
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }
}
