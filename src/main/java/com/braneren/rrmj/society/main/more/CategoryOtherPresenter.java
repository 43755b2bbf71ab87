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
import com.braneren.rrmj.society.category.other_ugc.CategoryOtherParcel;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类(categoryID)的视频页：第1页取推荐、最热、最新三组；之后每页12条最新视频放在 results 里。
 * 结果是只有一项的列表，交给页面时带上是否已是最后一页
 */
public class CategoryOtherPresenter implements Presenter {
    private static final String VOLLEY_TAG = "CategoryOtherPresenter_VOLLEY_TAG";
    private static final int ROWS = 12;

    private DataCallback<List<CategoryOtherParcel>> callback;
    private final Context context;
    private final int categoryID;

    public CategoryOtherPresenter(DataCallback<List<CategoryOtherParcel>> callback, CategoryParcel categoryParcel,
                                  Context context, boolean isVideo, int categoryID) {
        this.callback = callback;
        this.context = context;
        this.categoryID = categoryID;
    }

    /**
     * url 不用，地址固定
     */
    @Override
    public void loadData(Context ctx, String url, final int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS));
        params.put("categoryId", String.valueOf(categoryID));
        final Context requestContext = ctx != null ? ctx : context;
        ApiRequest request = new ApiRequest(requestContext, ApiUrls.url + "category/videoIndex", params, new VolleyResponseListener(requestContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (!isSuccess) {
                    callback.onShowFailMsg(codeMsg);
                    return;
                }
                CategoryOtherParcel parcel;
                if (page == 1) {
                    parcel = new Gson().fromJson(result, CategoryOtherParcel.class);
                } else {
                    parcel = new CategoryOtherParcel();
                    if (result.has("results")) {
                        parcel.setNewestVideos(new Gson().<List<CategoryIndexListParcel>>fromJson(result.get("results"),
                                new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                                }.getType()));
                    }
                }
                if (parcel.getRecommendVideos() == null) parcel.setRecommendVideos(new ArrayList<CategoryIndexListParcel>());
                if (parcel.getHotVideos() == null) parcel.setHotVideos(new ArrayList<CategoryIndexListParcel>());
                if (parcel.getNewestVideos() == null) parcel.setNewestVideos(new ArrayList<CategoryIndexListParcel>());
                List<CategoryOtherParcel> list = new ArrayList<>();
                list.add(parcel);
                callback.onAddData(list, parcel.getNewestVideos().size() < ROWS);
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
