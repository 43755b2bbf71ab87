/*
 * Turns the server reply for one page of the community post list into parcels and hands them to
 * the MVC sender. Before sending, it writes the next start sequence and the page info into the
 * fragment's CommunityDataSource, so the next load more continues where this page ended. A failure
 * becomes an exception carrying the server message.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区帖子列表的响应：results 为帖子，total 为总数，lastSeq 为下一页的起始序号
 */
final class ArticleResponseListener extends VolleyResponseListener {
    final CommunityListFragment fragment;
    final int lastSeq;
    final ResponseSender<List<CommunityArticleListParcel>> callback;

    ArticleResponseListener(CommunityListFragment fragment, Context context, int lastSeq,
                            ResponseSender<List<CommunityArticleListParcel>> callback) {
        super(context);
        this.fragment = fragment;
        this.lastSeq = lastSeq;
        this.callback = callback;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // On failure, lastSeq and the page info stay as they were.
        if (!isSuccess) {
            callback.sendError(new Exception(codeMsg));
            return;
        }
        // Starts empty, so a missing or non-array results field gives an empty page instead of
        // null.
        List<CommunityArticleListParcel> list = new ArrayList<>();
        JsonElement rows = result.get("results");
        if (rows != null && rows.isJsonArray()) {
            list = new Gson().fromJson(rows, new TypeToken<ArrayList<CommunityArticleListParcel>>() {
            }.getType());
        }
        CommunityDataSource dataSource = (CommunityDataSource) fragment.mDataSource;
        if (result.has("lastSeq")) {
            dataSource.lastSeq = result.get("lastSeq").getAsInt();
        }
        // The lastSeq captured when the request was made picks the page. A value of 0 means a load
        // from the top, so page 1 is recorded; a request made with lastSeq 40 records requestPage
        // instead. A missing total counts as 0.
        dataSource.setPageInfo(lastSeq == 0 ? 1 : dataSource.requestPage,
                result.has("total") ? result.get("total").getAsInt() : 0, list.size());
        callback.sendData(list);
    }
}
