package com.braneren.rrmj.society.ui.news.details;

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
import com.braneren.rrmj.society.parcel.CommentParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯或剧评的评论列表，每页10条；资讯按 infoId、剧评按 reportId 取
 */
class CommentDataSourceImpl extends DataSource<List<CommentParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT";

    final NewsCommentActivity activity;

    CommentDataSourceImpl(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CommentParcel>> sender, int page) {
        url = ApiUrls.getCommentListUrl();
        params = ApiParams.getCommentListParams(
                activity.mParcel == null ? "" : String.valueOf(activity.mParcel.getId()),
                activity.mReportParcel == null ? "" : String.valueOf(activity.mReportParcel.getId()),
                "", String.valueOf(page), String.valueOf(10));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<CommentParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<CommentParcel>>() {
                            }.getType());
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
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
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
