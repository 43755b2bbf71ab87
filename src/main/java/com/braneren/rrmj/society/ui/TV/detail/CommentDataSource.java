/*
 * Pages a comment list for a season or a video. loadPage picks the id parameter from flag and
 * sends the page with 10 rows. On success it parses "results" and, for the first page only,
 * replaces the fragment's hotCommentListAll with the "hotCommentList" array. It then records
 * paging and sends the latest comments.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CommentParcel;

import java.util.HashMap;
import java.util.List;

/**
 * 最新评论, 每页10条: 剧集(flag为SEASON)按seasonId取, 视频(VIDEO)按videoId取;
 * 第1页同时给出的热门评论放进页面的hotCommentListAll
 */
class CommentDataSource extends DataSource<List<CommentParcel>> {

    /**
     * Rows asked for on each page.
     */
    private static final int ROWS = 10;

    final CommentFragment fragment;

    CommentDataSource(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CommentParcel>> sender, final int page) {
        url = RrmjApiURLConstant.getCommentListURL();
        params = new HashMap<>();
        // Only a flag of exactly "VIDEO" sends videoId. Any other value, null included, sends
        // seasonId, both with mID as the value.
        params.put("VIDEO".equals(fragment.flag) ? "videoId" : "seasonId", String.valueOf(fragment.mID));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(ROWS));
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A response marked successful but with no "results" is still treated as an error.
                if (!isSuccess || !result.has("results")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                Gson gson = new Gson();
                List<CommentParcel> list = gson.fromJson(result.get("results"), new TypeToken<List<CommentParcel>>() {
                }.getType());
                // The hot list is cleared and rebuilt only on page 1 or below, so a refresh does
                // not add duplicates and later pages leave it alone. If the key is missing, the
                // list stays empty.
                if (page <= 1) {
                    fragment.hotCommentListAll.clear();
                    if (result.has("hotCommentList")) {
                        List<CommentParcel> hot = gson.fromJson(result.get("hotCommentList"), new TypeToken<List<CommentParcel>>() {
                        }.getType());
                        fragment.hotCommentListAll.addAll(hot);
                    }
                }
                // Uses the requested page rather than a server value. If "total" is missing, the
                // list size stands in: 7 items and no total give total 7.
                setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : list.size(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // The tag is built per id, so mID 15 gives "CommentFragment15", and requests for different
        // items can be told apart.
        CApplication.getInstance().addToRequestQueue(request, "CommentFragment" + fragment.mID);
        return CApplication.getInstance();
    }
}
