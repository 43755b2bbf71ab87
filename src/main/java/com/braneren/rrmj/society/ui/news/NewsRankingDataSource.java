/*
 * Paged tip ranking for one news item, read from info/rewardRanking 10 rows per page, with the
 * activity's mID sent as infoId. The path is set in setRequest rather than given to the
 * constructor.
 */
package com.braneren.rrmj.society.ui.news;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 资讯的打赏排行(页面 "key_long" 给出的资讯)，每页10条
 */
final class NewsRankingDataSource extends PageDataSource<PlayTourRankingParcel> {
    final NewsRankingActivity activity;

    NewsRankingDataSource(NewsRankingActivity activity) {
        super(activity, "NewsRankingActivity_VOLLEY_TAG_ONE", new TypeToken<ArrayList<PlayTourRankingParcel>>() {
        }.getType(), null);
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + "info/rewardRanking";
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        // mID is read at each request, so each page uses the activity's current value.
        params.put("infoId", String.valueOf(activity.mID));
    }
}
