package com.braneren.rrmj.society.main.special;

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
import com.braneren.rrmj.society.parcel.SpecialDetailParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个专辑(编号 id、类型 type)的内容，每页10条：第1页以头部(type 1)开始，其后是剧集(2)或视频(3)
 */
public class SpecialDetailPresenter implements Presenter {
    private static final String VOLLEY_TAG = "SpecialDetailPresenter_VOLLEY_TAG";

    private DataCallback<List<SpecialDetailParcel>> callback;
    private final long id;
    private final String type;

    public SpecialDetailPresenter(DataCallback<List<SpecialDetailParcel>> callback, long id, String type) {
        this.callback = callback;
        this.id = id;
        this.type = type;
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
        params.put("id", String.valueOf(id));
        params.put("type", type);
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "special/detail", params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<SpecialDetailParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<SpecialDetailParcel>>() {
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
