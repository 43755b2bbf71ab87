package com.braneren.rrmj.society.ui.me.mycollection.presenter;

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
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.me.mycollection.model.CollectionCount;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页：取当前用户各类收藏的数目，以一个元素的列表交给页面
 */
public class CollectionPresenter implements Presenter {
    private static final String VOLLEY_TAG = "CollectionPresenter_VOLLEY_TAG_COLLECT_COUNT";

    private DataCallback<List<CollectionCount>> callback;

    public CollectionPresenter(DataCallback<List<CollectionCount>> callback) {
        this.callback = callback;
    }

    /**
     * 数目只有一页，url 和 page 不用
     */
    @Override
    public void loadData(Context context, String url, int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiRequest request = new ApiRequest(context, ApiUrls.url + "user/collectCount",
                ApiParams.buildTokenParams(UserSession.getInstance().token), new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<CollectionCount> list = new ArrayList<CollectionCount>();
                    list.add(new Gson().fromJson(result, CollectionCount.class));
                    callback.onAddData(list, true);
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
