package com.braneren.rrmj.society.main;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.network.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分类格子：全部分类
 */
public class MainCategoryPresenter implements Presenter {
    private static final String VOLLEY_TAG = "MainCategoryPresenter_VOLLEY_TAG";

    private DataCallback<List<CategoryParcel>> callback;

    public MainCategoryPresenter(DataCallback<List<CategoryParcel>> callback) {
        this.callback = callback;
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
        ApiRequest request = new ApiRequest(context, ApiUrls.getCategoryListUrl(),
                ApiParams.buildParams(String.valueOf(page), String.valueOf(30)), new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<CategoryParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CategoryParcel>>() {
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
