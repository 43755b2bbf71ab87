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
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页的各个版块(轮播、今日推荐、官方合辑、推荐UP主、公告、各分类)，按服务器给的顺序
 */
public class TVRecommendPresenter implements Presenter {
    private static final String VOLLEY_TAG = "TVRecommendPresenter_VOLLEY_TAG";

    private DataCallback<List<VideoIndexParcel>> callback;
    private final Context context;

    public TVRecommendPresenter(DataCallback<List<VideoIndexParcel>> callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * url 不用，地址固定
     */
    @Override
    public void loadData(Context ctx, String url, int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        final Context requestContext = ctx != null ? ctx : context;
        ApiRequest request = new ApiRequest(requestContext, RrmjApiURLConstant.getVideoIndexURL(),
                ApiParams.buildParams(String.valueOf(page), String.valueOf(20)), new VolleyResponseListener(requestContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<VideoIndexParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<VideoIndexParcel>>() {
                            }.getType());
                    callback.onAddData(list);
                } else {
                    callback.onShowFailMsg(codeMsg);
                }
            }
        }, new VolleyErrorListener(requestContext) {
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
