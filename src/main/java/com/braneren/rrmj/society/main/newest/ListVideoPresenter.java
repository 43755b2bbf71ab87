package com.braneren.rrmj.society.main.newest;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 一个频道(categoryId，0 为全部)的最新视频，每页10条
 */
public class ListVideoPresenter implements Presenter {
    private static final String VOLLEY_TAG = "ListVideoPresenter_VOLLEY_TAG";

    private DataCallback<List<MainNewestItemParcel>> callback;
    private final long categoryId;

    public ListVideoPresenter(DataCallback<List<MainNewestItemParcel>> callback, long categoryId) {
        this.callback = callback;
        this.categoryId = categoryId;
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
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("categoryId", String.valueOf(categoryId));
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "video/newest", params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<MainNewestItemParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<MainNewestItemParcel>>() {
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
