package com.braneren.rrmj.society.ui.news.details;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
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
import com.braneren.rrmj.society.parcel.RatingParcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收视排名：页面的 week(-1 上周，-2 上上周)那一周的排行，一次取完
 */
final class NewsRatingDataSource extends DataSource<List<RatingParcel>> {
    final NewsRatingRankedFragment fragment;

    NewsRatingDataSource(NewsRatingRankedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<RatingParcel>> sender, int page) {
        url = ApiUrls.url + "rating/rankList";
        params = new HashMap<String, String>();
        params.put("week", String.valueOf(fragment.week));
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<RatingParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<RatingParcel>>() {
                            }.getType());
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
        // 页面 onDestroy 按 "NewsRatingRankedFragmentVOLLEY_TAG_ONE" 加 week 取消
        CApplication.getInstance().addToRequestQueue(request, "NewsRatingRankedFragmentVOLLEY_TAG_ONE" + fragment.week);
        return CApplication.getInstance();
    }
}
