/*
 * Loads the full channel tree in one request with only the token. The parsed list is stored on the
 * fragment, and the adapter is given every locally saved CategorySecondParcel so it can mark
 * channels already added; the result is recorded as a single page.
 */
package com.braneren.rrmj.society.ui.category;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.CategorySecondAllParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有频道(一级分类及其子分类，一次取全)；已添加到本地我的频道的子分类由 Adapter 标出
 */
final class CategorySelectAllDataSource extends PageDataSource<CategorySecondAllParcel> {
    final CategorySelectAllFragment fragment;

    CategorySelectAllDataSource(CategorySelectAllFragment fragment) {
        super(fragment, "CategorySelectAllFragment", new TypeToken<ArrayList<CategorySecondAllParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        // The page number is ignored and no paging parameters are sent, since everything comes
        // back at once.
        url = ApiUrls.url + "category/allList";
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
    }

    @Override
    protected List<CategorySecondAllParcel> readPage(JsonObject result, int page) {
        List<CategorySecondAllParcel> list = parse(result.get("results").getAsJsonArray());
        // The list is kept on the fragment before paging info is recorded.
        fragment.mTempList = list;
        // Reloaded from local storage on each load, so the marks follow the latest saved
        // selection.
        fragment.mAdapter.updateSubscribedList(DataSupport.findAll(CategorySecondParcel.class));
        // For example, 12 top-level entries are recorded as page 1 with total 12 and count 12.
        return onePage(list);
    }
}
