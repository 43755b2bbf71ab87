/*
 * Opens the movie detail for the ranking item captured when the listener was made, using
 * RankTopAdapter's activity. Unlike the other ranking listeners, it goes to the movie screen.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 电影榜单的一部电影被点击: 打开电影详情
 */
class UsaOnaClickListener implements View.OnClickListener {

    private final RankTopAdapter adapter;
    private final MySubscribeListParcel item;

    UsaOnaClickListener(RankTopAdapter adapter, MySubscribeListParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goMovieDetailActivity(adapter.mActivity, item.getId());
    }
}
