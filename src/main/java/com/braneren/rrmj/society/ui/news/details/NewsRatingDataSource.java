/*
 * Loads the ratings ranking for one week as a single page for the ranking fragment. Each request
 * posts the fragment's week to rating/rankList and is tagged with that week. The list is read from
 * the results array of the reply.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.RatingParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收视排名：页面的 week(-1 上周，-2 上上周)那一周的排行，一次取完
 */
final class NewsRatingDataSource extends PageDataSource<RatingParcel> {
    /**
     * week is read on every request, so the fragment must set it before loading starts.
     */
    final NewsRatingRankedFragment fragment;

    NewsRatingDataSource(NewsRatingRankedFragment fragment) {
        // Items are parsed as ArrayList<RatingParcel>. The other arguments are null because
        // volleyTag and setRequest below supply the tag and the request.
        super(fragment, null, new TypeToken<ArrayList<RatingParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        // Every page asks for the same week, so the whole ranking comes in one reply.
        url = ApiUrls.url + "rating/rankList";
        params = new HashMap<String, String>();
        params.put("week", String.valueOf(fragment.week));
    }

    /** 页面 onDestroy 按 "NewsRatingRankedFragmentVOLLEY_TAG_ONE" 加 week 取消 */
    @Override
    protected String volleyTag() {
        // Adding week gives each week page its own tag, for example
        // NewsRatingRankedFragmentVOLLEY_TAG_ONE-1 and NewsRatingRankedFragmentVOLLEY_TAG_ONE-2,
        // so cancelling one does not cancel the other.
        return "NewsRatingRankedFragmentVOLLEY_TAG_ONE" + fragment.week;
    }

    @Override
    protected List<RatingParcel> readPage(JsonObject result, int page) {
        // Throws if results is missing or is not an array.
        return parse(result.get("results").getAsJsonArray());
    }
}
