/*
 * Ranking list for one category, built on the default paged request (category/rankTop, token,
 * page, size 10) with the category, isAll, type and range taken from the fragment when each page
 * is requested.
 */
package com.braneren.rrmj.society.ui.category;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 一个分类的排行榜，每页10条；分类取页面的子分类(剧集)或分类编号(UGC)，范围取页面当前的 range
 */
final class RankTopDataSource extends PageDataSource<MySubscribeListParcel> {
    final RankTopFragment fragment;

    RankTopDataSource(RankTopFragment fragment) {
        super(fragment, "RankTopFragmentVOLLEY_TAG_ONE", new TypeToken<ArrayList<MySubscribeListParcel>>() {
        }.getType(), "category/rankTop");
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        // Fills url and the token, page and size parameters before the extra keys are added.
        super.setRequest(page);
        // A selected leaf category takes priority; otherwise the fragment's categoryId is sent.
        int categoryId = fragment.leafCategoryItem != null ? fragment.leafCategoryItem.getCategoryID() : fragment.categoryId;
        params.put("categoryId", String.valueOf(categoryId));
        params.put("isAll", String.valueOf(fragment.isAll));
        params.put("type", String.valueOf(fragment.type));
        params.put("range", fragment.range);
    }
}
