package com.braneren.rrmj.society.main.dramaDetail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.HashMap;

/**
 * 电影详情的数据源: 第1页先取电影详情(movieDetail), 再取第1页评论; 之后每页只取评论。
 * 评论与剧集共用评论接口, 以电影id为seasonId。
 */
class DetailDataSource extends DataSource<VideoDetailParcel> {

    private static final int ROWS = 10;

    final MovieDetailActivity activity;
    private JsonObject detailJson;

    DetailDataSource(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<VideoDetailParcel> sender, final int page) {
        if (page <= 1 || detailJson == null) {
            url = ApiUrls.url + "movie/detail";
            params = new HashMap<>();
            params.put("movieId", String.valueOf(activity.movieID));
            params.put("token", UserSession.getInstance().token);
            ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess && result.has("movieDetail") && result.get("movieDetail").isJsonObject()) {
                        detailJson = result.getAsJsonObject("movieDetail");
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

    private void loadComments(final ResponseSender<VideoDetailParcel> sender, final int page) {
        ApiRequest request = new ApiRequest(activity, RrmjApiURLConstant.getCommentListURL(),
                RrmjApiParams.getCommentListParam(String.valueOf(activity.movieID), String.valueOf(page), String.valueOf(ROWS)),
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
                        deliver(sender, page, new JsonArray());
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, "DramaDetailActivityVOLLEY_TAG_ONE" + activity.enterTime);
    }

    private void deliver(ResponseSender<VideoDetailParcel> sender, int page, JsonArray comments) {
        detailJson.add("commentList", comments);
        detailJson.addProperty("page", page);
        VideoDetailParcel parcel = new Gson().fromJson(detailJson, VideoDetailParcel.class);
        if (page <= 1) {
            activity.mVideoDetailParcel = parcel;
            activity.setDetailValues();
        }
        sender.sendData(parcel);
    }
}
