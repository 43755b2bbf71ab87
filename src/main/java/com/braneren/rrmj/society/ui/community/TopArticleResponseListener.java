/*
 * Handles the pinned-post response for a community page. On success it rebuilds the pinned block
 * at the top of the activity from the "results" array, and then, whatever the outcome, it asks the
 * activity for the given page of ordinary articles. Because the list load is chained here, pinned
 * posts are always requested first and the article list follows.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ArticleView4TopParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶帖：重新放进头部，再取第一页帖子
 */
final class TopArticleResponseListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;
    final String seriesId;
    final ResponseSender<List<ArticleView4ListParcel>> callback;
    final int page;

    TopArticleResponseListener(CommunityDetailActivity activity, Context context, String seriesId,
                               ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        super(context);
        this.activity = activity;
        this.seriesId = seriesId;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Skipped on failure or when the container is gone; the old pinned views then stay as they
        // were.
        if (isSuccess && activity.llytTopArticle != null) {
            // Cleared first so a refresh doesn't duplicate pinned posts; if "results" is missing
            // or is not an array, the block stays empty.
            activity.llytTopArticle.removeAllViews();
            JsonElement rows = result.get("results");
            if (rows != null && rows.isJsonArray()) {
                List<ArticleView4TopParcel> list = new Gson().fromJson(rows,
                        new TypeToken<ArrayList<ArticleView4TopParcel>>() {
                        }.getType());
                for (ArticleView4TopParcel parcel : list) {
                    activity.addTopArticle(parcel, activity.llytTopArticle);
                }
            }
        }
        // Outside the if, so a failed pinned request still loads the article list.
        activity.getArticleArticle(seriesId, callback, page);
    }
}
