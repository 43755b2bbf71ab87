/*
 * Pages through one special. Each request posts the page, a row count of 10, the special id and
 * its type string to special/detail; the base presenter parses the results into
 * SpecialDetailParcel items.
 */
package com.braneren.rrmj.society.main.special;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.SpecialDetailParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个专辑(编号 id、类型 type)的内容，每页10条：第1页以头部(type 1)开始，其后是剧集(2)或视频(3)
 */
public class SpecialDetailPresenter extends PagePresenter<SpecialDetailParcel> {
    /**
     * Together with type, identifies the special; both are sent with every page request.
     */
    private final long id;
    private final String type;

    public SpecialDetailPresenter(DataCallback<List<SpecialDetailParcel>> callback, long id, String type) {
        // The list type tells the base presenter how to parse the results; no context is passed.
        super(callback, "SpecialDetailPresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<SpecialDetailParcel>>() {
        }.getType());
        this.id = id;
        this.type = type;
    }

    @Override
    protected String url() {
        return ApiUrls.url + "special/detail";
    }

    @Override
    protected Map<String, String> params(int page) {
        // The built params accept put, so the id and type are added to the same map.
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("id", String.valueOf(id));
        params.put("type", type);
        return params;
    }
}
