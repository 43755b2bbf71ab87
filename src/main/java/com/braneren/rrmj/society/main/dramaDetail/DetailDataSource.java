/*
 * Movie variant of the detail data source. It supplies the movie detail request, uses the movie id
 * as the comment owner, and puts page 1's parcel on the activity.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.HashMap;

/**
 * 电影详情的数据源: 第1页先取电影详情(movieDetail), 再取第1页评论; 之后每页只取评论。
 * 评论与剧集共用评论接口, 以电影id为seasonId。
 */
class DetailDataSource extends DetailCommentDataSource<VideoDetailParcel> {

    final MovieDetailActivity activity;

    DetailDataSource(MovieDetailActivity activity) {
        super(activity, VideoDetailParcel.class, "movieDetail", "DramaDetailActivityVOLLEY_TAG_ONE");
        this.activity = activity;
    }

    @Override
    void setDetailRequest() {
        // url and params are inherited fields, read by the base class right after this call.
        url = ApiUrls.url + "movie/detail";
        params = new HashMap<>();
        params.put("movieId", String.valueOf(activity.movieID));
        params.put("token", UserSession.getInstance().token);
    }

    @Override
    long commentId() {
        return activity.movieID;
    }

    @Override
    void onParcel(VideoDetailParcel parcel, int page) {
        // Only page 1 replaces the activity's detail and redraws it. Later pages carry the same
        // detail with new comments, which the paging helper handles.
        if (page <= 1) {
            activity.mVideoDetailParcel = parcel;
            activity.setDetailValues();
        }
    }
}
