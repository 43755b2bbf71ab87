/*
 * Supplies paged comment lists for the comment page. The base PageDataSource calls setRequest with
 * a page number, and this method fills url and params from whichever of the page's news or review
 * item is set. Each page is parsed as a list of CommentParcel.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.CommentParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 资讯或剧评的评论列表，每页10条；资讯按 infoId、剧评按 reportId 取
 */
class CommentDataSourceImpl extends PageDataSource<CommentParcel> {
    final NewsCommentActivity activity;

    CommentDataSourceImpl(NewsCommentActivity activity) {
        super(activity, "BaseNewsInfoDetailActivity_VOLLEY_DOWNLOAD_COMMENT", new TypeToken<ArrayList<CommentParcel>>() {
        }.getType(), null);
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.getCommentListUrl();
        // A missing id is sent as an empty string, so for a news item the review id is empty and
        // for a review the news id is empty. The fourth argument is always empty, the page number
        // passes through unchanged, and the page size is fixed at 10.
        params = ApiParams.getCommentListParams(
                activity.mParcel == null ? "" : String.valueOf(activity.mParcel.getId()),
                activity.mReportParcel == null ? "" : String.valueOf(activity.mReportParcel.getId()),
                "", String.valueOf(page), String.valueOf(10));
    }
}
