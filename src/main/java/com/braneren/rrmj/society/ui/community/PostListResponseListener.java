package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 专区帖子的一页：results 为帖子，total 为总数
 */
final class PostListResponseListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;
    final ResponseSender<List<ArticleView4ListParcel>> callback;
    final int page;

    PostListResponseListener(CommunityDetailActivity activity, Context context,
                             ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        super(context);
        this.activity = activity;
        this.callback = callback;
        this.page = page;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (!isSuccess) {
            callback.sendError(new Exception(codeMsg));
            return;
        }
        List<ArticleView4ListParcel> list = new ArrayList<>();
        JsonElement rows = result.get("results");
        if (rows != null && rows.isJsonArray()) {
            list = new Gson().fromJson(rows, new TypeToken<ArrayList<ArticleView4ListParcel>>() {
            }.getType());
        }
        activity.mDataSource.setPageInfo(page, result.has("total") ? result.get("total").getAsInt() : 0, list.size());
        callback.sendData(list);
    }
}
