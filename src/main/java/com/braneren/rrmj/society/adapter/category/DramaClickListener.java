/*
 * Opens the show detail for the ranking item captured when the listener was made, passing false as
 * the extra flag and RankTopAdapter's activity as the context.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 榜单的一部剧被点击: 打开剧集详情
 */
class DramaClickListener implements View.OnClickListener {

    private final RankTopAdapter adapter;
    private final MySubscribeListParcel item;

    DramaClickListener(RankTopAdapter adapter, MySubscribeListParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goTVDetailActivity(adapter.mActivity, item.getId(), false);
    }
}
