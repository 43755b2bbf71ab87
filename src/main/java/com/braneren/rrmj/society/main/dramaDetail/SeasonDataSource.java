/*
 * Supplies DetailCommentDataSource with the drama detail request and the comment id, using the
 * activity's current seasonID and the session user id. onParcel gets each parcel with its page
 * number. It always stores the page, and for page 1 (or lower) it installs the season detail, then
 * fills the page and the season spinner.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 剧集详情的数据源: 第1页先取剧集详情(seasonDetail), 再取第1页评论; 之后每页只取评论。
 */
class SeasonDataSource extends DetailCommentDataSource<SeasonDetailParcel> {

    final DramaDetailActivity activity;

    SeasonDataSource(DramaDetailActivity activity) {
        super(activity, SeasonDetailParcel.class, "seasonDetail", "DramaDetailActivityVOLLEY_TAG_TWO");
        this.activity = activity;
    }

    @Override
    void setDetailRequest() {
        url = RrmjApiURLConstant.getVideoDetailURL();
        params = RrmjApiParams.getVideoDetailParam(String.valueOf(UserSession.getInstance().userId), String.valueOf(activity.seasonID));
    }

    @Override
    long commentId() {
        return activity.seasonID;
    }

    @Override
    void onParcel(SeasonDetailParcel parcel, int page) {
        activity.mPage = page;
        // Later pages carry only comments, so the detail and the spinner stay as they were loaded
        // on page 1.
        if (page <= 1) {
            activity.mSeasonDetailParcel = parcel;
            activity.setDetailValues();
            activity.getSpinnerData();
        }
    }
}
