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
import com.braneren.rrmj.society.parcel.SpecialListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑列表，每页10条；交给页面时带上是否已是最后一页
 */
public class SpecialListPresenter implements Presenter {
    private static final String VOLLEY_TAG = "SpecialListPresenter_VOLLEY_TAG";
    private static final int ROWS = 10;

    private DataCallback<List<SpecialListParcel>> callback;

    public SpecialListPresenter(DataCallback<List<SpecialListParcel>> callback) {
        this.callback = callback;
    }

    /**
     * url 不用，地址固定
     */
    @Override
    public void loadData(Context context, String url, final int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "special/list",
                ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS)), new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<SpecialListParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<SpecialListParcel>>() {
                            }.getType());
                    boolean isEnd = list.size() < ROWS
                            || (result.has("total") && page * ROWS >= result.get("total").getAsInt());
                    callback.onAddData(list, isEnd);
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
