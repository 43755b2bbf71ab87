/*
 * Loads video ranking pages from video/rank for one category, reusing RankDataSource's paging and
 * result handling.
 */
package com.braneren.rrmj.society.main.rankingList;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.parcel.HotVideoParcel;

import java.util.ArrayList;

/**
 * 一个分类(页面的 categoryId)的视频排行，每页10条
 */
final class UGCRankDataSource extends RankDataSource<HotVideoParcel> {
    final UGCRankFragment fragment;

    UGCRankDataSource(UGCRankFragment fragment) {
        super(fragment, "video/rank", "UGCRankFragment_VOLLEY_TAG", new TypeToken<ArrayList<HotVideoParcel>>() {
        }.getType());
        this.fragment = fragment;
    }

    @Override
    ApiParams pageParams(int page) {
        ApiParams params = super.pageParams(page);
        // categoryId is read from the fragment on every load and added to the page and size
        // parameters, so a change to it takes effect on the next page requested.
        params.put("categoryId", fragment.categoryId);
        return params;
    }
}
