/*
 * First step of the forum refresh. It parses the forum info and updates the header, then requests
 * the pinned posts with the same sender and page. That request is made even when parsing yields
 * null.
 */
package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.ForumParcel;

import java.util.List;

/**
 * 专区信息：更新头部（名称、人数、是否已加入），再取置顶帖
 */
final class CommunityInfoResponseListener extends ForumStepListener {
    CommunityInfoResponseListener(CommunityDetailActivity activity, Context context,
                                  ResponseSender<List<ArticleView4ListParcel>> callback, int page) {
        super(activity, context, callback, page);
    }

    @Override
    void onSuccess(JsonObject result) {
        ForumParcel forum = new Gson().fromJson(result, ForumParcel.class);
        if (forum != null) {
            // A reply without an id would leave it at 0, so the id the activity already knew is
            // kept.
            if (forum.getId() == 0) {
                forum.setId(activity.mForumParcel.getId());
            }
            activity.mForumParcel = forum;
            activity.setTypeHeaderView(forum, activity.fromType);
        }
        // seriesId is read after mForumParcel is replaced, so it uses the freshly parsed series
        // id.
        activity.getTopArticle(ForumPostDataSource.seriesId(activity), callback, page);
    }
}
