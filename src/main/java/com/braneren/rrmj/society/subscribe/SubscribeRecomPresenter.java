/*
 * Fetches recommended subscriptions from the subscribe/recommend endpoint through
 * RequestPresenter, building request parameters from the current token and the page number. On
 * success the JSON is converted to a SubscribeRecomParcel with Gson and passed to the callback's
 * onAddData.
 */
package com.braneren.rrmj.society.subscribe;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.main.RequestPresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.SubscribeRecomParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.Map;

/**
 * 推荐订阅的卡片(剧集和字幕组)：data 中的 "list" 交给页面
 */
public class SubscribeRecomPresenter extends RequestPresenter<SubscribeRecomParcel> {
    /**
     * This tag is passed to the base presenter with the callback.
     */
    private static final String VOLLEY_TAG = "SubscribeRecomPresenter_VOLLEY_TAG";

    public SubscribeRecomPresenter(DataCallback<SubscribeRecomParcel> callback) {
        super(callback, VOLLEY_TAG, null);
    }

    @Override
    protected String url() {
        // The path is appended directly to ApiUrls.url, which must therefore end with a separator.
        return ApiUrls.url + "subscribe/recommend";
    }

    @Override
    protected Map<String, String> params(int page) {
        // getInstance reloads the session, so each request reads the current token; the third
        // parameter is always empty.
        return ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), "");
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        // Gson maps the whole result object, and fields missing from the JSON keep their default
        // values.
        callback.onAddData(new Gson().fromJson(result, SubscribeRecomParcel.class));
    }
}
