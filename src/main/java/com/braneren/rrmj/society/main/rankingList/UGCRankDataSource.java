package com.braneren.rrmj.society.main.rankingList;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.HotVideoParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类(页面的 categoryId)的视频排行，每页10条
 */
final class UGCRankDataSource extends DataSource<List<HotVideoParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "UGCRankFragment_VOLLEY_TAG";

    final UGCRankFragment fragment;

    UGCRankDataSource(UGCRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<HotVideoParcel>> sender, int page) {
        url = ApiUrls.url + "video/rank";
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("categoryId", fragment.categoryId);
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<HotVideoParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<HotVideoParcel>>() {
                            }.getType());
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
