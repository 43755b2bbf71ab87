/*
 * Fetches the category list through PagePresenter: url and params give the endpoint and the page
 * arguments, and the base class turns results into CategoryParcel objects. No context is passed to
 * the base, so requests use the one given to loadData.
 */
package com.braneren.rrmj.society.main;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.network.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页分类格子：全部分类
 */
public class MainCategoryPresenter extends PagePresenter<CategoryParcel> {

    public MainCategoryPresenter(DataCallback<List<CategoryParcel>> callback) {
        super(callback, "MainCategoryPresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<CategoryParcel>>() {
        }.getType());
    }

    @Override
    protected String url() {
        return ApiUrls.getCategoryListUrl();
    }

    @Override
    protected Map<String, String> params(int page) {
        // The fixed second argument, 30, is sent with the page number on every request.
        return ApiParams.buildParams(String.valueOf(page), String.valueOf(30));
    }
}
