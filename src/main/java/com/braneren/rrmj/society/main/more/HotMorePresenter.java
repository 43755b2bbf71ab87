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
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多列表，每页12条：我的追剧、我的视频取当前用户的；其他按地区、分类和排序取。
 * 交给页面时带上是否已是最后一页
 */
public class HotMorePresenter implements Presenter {
    private static final String VOLLEY_TAG = "HotMorePresenter_VOLLEY_TAG";
    private static final int ROWS = 12;

    private DataCallback<List<RecDramaParcel>> callback;
    private final String sort;
    private final String area;
    private final int pos;
    private final int categoryId;

    public HotMorePresenter(DataCallback<List<RecDramaParcel>> callback, String sort, String area, int pos, int categoryId) {
        this.callback = callback;
        this.sort = sort;
        this.area = area;
        this.pos = pos;
        this.categoryId = categoryId;
    }

    private String url() {
        switch (pos) {
            case MeiJuMoreActivity.MY_DARAM:
                return ApiUrls.url + "user/myDrama";
            case MeiJuMoreActivity.MY_VIDEO:
                return ApiUrls.url + "user/myVideo";
            default:
                return ApiUrls.url + "season/more";
        }
    }

    /**
     * url 不用，地址按列表的位置决定
     */
    @Override
    public void loadData(Context context, String url, int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiParams params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(ROWS));
        params.put("sort", sort);
        params.put("area", area);
        params.put("categoryId", String.valueOf(categoryId));
        ApiRequest request = new ApiRequest(context, url(), params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (isSuccess) {
                    List<RecDramaParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<RecDramaParcel>>() {
                            }.getType());
                    callback.onAddData(list, list.size() < ROWS);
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
