package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ForumParcel;

import java.util.List;

/**
 * 专区信息：更新头部（名称、人数、是否已加入），再取置顶帖
 */
final class CommunityInfoResponseListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;
    final ResponseSender<List<ArticleView4ListParcel>> callback;
    final int page;

    CommunityInfoResponseListener(CommunityDetailActivity activity, Context context,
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
        ForumParcel forum = new Gson().fromJson(result, ForumParcel.class);
        if (forum != null) {
            if (forum.getId() == 0) {
                forum.setId(activity.mForumParcel.getId());
            }
            activity.mForumParcel = forum;
            activity.setTypeHeaderView(forum, activity.fromType);
        }
        activity.getTopArticle(ForumPostDataSource.seriesId(activity), callback, page);
    }
}
