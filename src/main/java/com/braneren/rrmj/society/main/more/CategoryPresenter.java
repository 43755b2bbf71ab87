package com.braneren.rrmj.society.main.more;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类(typeId)按某种排序(sort：heat 最热、updateTime 最新)的更多内容，每页12条
 */
public class CategoryPresenter implements Presenter {
    private static final String VOLLEY_TAG = "CategoryPresenter_VOLLEY_TAG";

    private DataCallback<List<CategoryIndexListParcel>> callback;
    private final String typeId;
    private final String sort;

    public CategoryPresenter(DataCallback<List<CategoryIndexListParcel>> callback, String typeId, String sort) {
        this.callback = callback;
        this.typeId = typeId;
        this.sort = sort;
    }

    /**
     * url 不用，地址固定
     */
    @Override
    public void loadData(Context context, String url, int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(12));
        params.put("categoryId", typeId);
        params.put("sort", sort);
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "category/moreList", params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<CategoryIndexListParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                            }.getType());
                    callback.onAddData(list);
                } else {
                    callback.onShowFailMsg(codeMsg);
                }
            }
        }, new VolleyErrorListener(context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                if (callback != null) {
                    callback.onHideProgress();
                    callback.onShowFailMsg(error.getMessage());
                }
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
    }

    @Override
    public void destroy() {
        CApplication.getInstance().cancelAll(VOLLEY_TAG);
        callback = null;
    }
}
