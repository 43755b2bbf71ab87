package com.braneren.rrmj.society.subscribe;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SubscribeRecomParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 推荐订阅的卡片(剧集和字幕组)：data 中的 "list" 交给页面
 */
public class SubscribeRecomPresenter implements Presenter {
    private static final String VOLLEY_TAG = "SubscribeRecomPresenter_VOLLEY_TAG";

    private DataCallback<SubscribeRecomParcel> callback;

    public SubscribeRecomPresenter(DataCallback<SubscribeRecomParcel> callback) {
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
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "subscribe/recommend",
                ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), ""), new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    callback.onAddData(new Gson().fromJson(result, SubscribeRecomParcel.class));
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
