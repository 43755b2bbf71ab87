/*
 * Step that parses one page of forum posts, records the page info on the activity's data source
 * and sends the list to the MVC sender.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区帖子的一页：results 为帖子，total 为总数
 */
final class PostListResponseListener extends ForumStepListener {
    PostListResponseListener(CommunityDetailActivity activity, Context context,
                             ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        super(activity, context, callback, page);
    }

    @Override
    void onSuccess(JsonObject result) {
        // Starts empty, so a missing or non-array results field sends an empty page.
        List<ArticleView4ListParcel> list = new ArrayList<>();
        JsonElement rows = result.get("results");
        if (rows != null && rows.isJsonArray()) {
            list = new Gson().fromJson(rows, new TypeToken<ArrayList<ArticleView4ListParcel>>() {
            }.getType());
        }
        // The page, the total and this page's size are stored before the data is sent. A missing
        // total counts as 0.
        activity.mDataSource.setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : 0, list.size());
        callback.sendData(list);
    }
}
