package com.braneren.rrmj.society.main.dramaDetail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 剧集详情的数据源: 第1页先取剧集详情(seasonDetail), 再取第1页评论; 之后每页只取评论。
 * 每页交给页面的都是同一季的详情, 其中commentList为本页评论, page为页码。
 */
class SeasonDataSource extends DataSource<SeasonDetailParcel> {

    private static final int ROWS = 10;

    final DramaDetailActivity activity;
    /** 第1页取到的详情, 之后各页在它上面换评论 */
    private JsonObject detailJson;

    SeasonDataSource(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<SeasonDetailParcel> sender, final int page) {
        if (page <= 1 || detailJson == null) {
            url = RrmjApiURLConstant.getVideoDetailURL();
            params = RrmjApiParams.getVideoDetailParam(String.valueOf(UserSession.getInstance().userId), String.valueOf(activity.seasonID));
            ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess && result.has("seasonDetail") && result.get("seasonDetail").isJsonObject()) {
                        detailJson = result.getAsJsonObject("seasonDetail");
                        loadComments(sender, 1);
                    } else {
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            }, new VolleyErrorListener(activity) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            });
            CApplication.getInstance().addToRequestQueue(request, "DramaDetailActivityVOLLEY_TAG_ONE" + activity.enterTime);
        } else {
            loadComments(sender, page);
        }
        return CApplication.getInstance();
    }

    private void loadComments(final ResponseSender<SeasonDetailParcel> sender, final int page) {
        ApiRequest request = new ApiRequest(activity, RrmjApiURLConstant.getCommentListURL(),
                RrmjApiParams.getCommentListParam(String.valueOf(activity.seasonID), String.valueOf(page), String.valueOf(ROWS)),
                new VolleyResponseListener(activity) {
                    @Override
                    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                        JsonArray comments = isSuccess && result.has("results") ? result.getAsJsonArray("results") : new JsonArray();
                        if (isSuccess) {
                            setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : comments.size(), comments.size());
                        }
                        deliver(sender, page, comments);
                    }
                }, new VolleyErrorListener(activity) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        // 评论取不到时详情照样显示
                        deliver(sender, page, new JsonArray());
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, "DramaDetailActivityVOLLEY_TAG_TWO" + activity.enterTime);
    }

    private void deliver(ResponseSender<SeasonDetailParcel> sender, int page, JsonArray comments) {
        detailJson.add("commentList", comments);
        detailJson.addProperty("page", page);
        SeasonDetailParcel parcel = new Gson().fromJson(detailJson, SeasonDetailParcel.class);
        activity.mPage = page;
        if (page <= 1) {
            activity.mSeasonDetailParcel = parcel;
            activity.setDetailValues();
            activity.getSpinnerData();
        }
        sender.sendData(parcel);
    }
}
