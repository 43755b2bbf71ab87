package com.braneren.rrmj.society.ui.attention;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.VideoListParcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所选分类(tabIndex，-1为全区)播放最多的10个视频，只有一页
 */
final class TopTenDataSource extends DataSource<List<VideoListParcel>> {
    private static final String VOLLEY_TAG = "TopTenFragment_VOLLEY_TAG";
    final TopTenFragment fragment;

    TopTenDataSource(TopTenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<VideoListParcel>> sender, final int page) {
        url = ApiUrls.url + "video/topTen";
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(fragment.tabIndex));
        this.params = params;
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<VideoListParcel> list = new ArrayList<>();
                JsonElement rows = result.get("results");
                if (rows != null && rows.isJsonArray()) {
                    list = new Gson().fromJson(rows, new TypeToken<ArrayList<VideoListParcel>>() {
                    }.getType());
                }
                // 排行的每一行按位置取名次图片，最多10条
                if (list.size() > 10) {
                    list = new ArrayList<>(list.subList(0, 10));
                }
                setPageInfo(1, list.size(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(fragment.mActivity, fragment.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
