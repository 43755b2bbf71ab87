/*
 * Fetches the current user's favourite counts for the favourites screen. The parent PagePresenter
 * sends the request built from url and params, then calls onSuccess, which turns the whole result
 * object into one CollectionCount and hands it to the callback as a single-element list.
 */
package com.braneren.rrmj.society.ui.me.mycollection.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.mycollection.model.CollectionCount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收藏页：取当前用户各类收藏的数目，以一个元素的列表交给页面
 */
public class CollectionPresenter extends PagePresenter<CollectionCount> {
    /**
     * Tag given to the parent with each count request.
     */
    private static final String VOLLEY_TAG = "CollectionPresenter_VOLLEY_TAG_COLLECT_COUNT";

    public CollectionPresenter(DataCallback<List<CollectionCount>> callback) {
        // The two nulls are passed to the parent unchanged.
        super(callback, VOLLEY_TAG, null, null);
    }

    /**
     * 数目只有一页，page 不用
     */
    @Override
    protected String url() {
        // The URL is built from the shared base URL plus the fixed collectCount path.
        return ApiUrls.url + "user/collectCount";
    }

    @Override
    protected Map<String, String> params(int page) {
        // Only the session token is sent; the page number plays no part in the request.
        return ApiParams.buildTokenParams(UserSession.getInstance().token);
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        List<CollectionCount> list = new ArrayList<CollectionCount>();
        // The whole result object is mapped onto CollectionCount, so its field names must match
        // the JSON keys.
        list.add(new Gson().fromJson(result, CollectionCount.class));
        // The callback always receives a list with exactly one element.
        callback.onAddData(list, true);
    }
}
