/*
 * Opens the video detail for the ranking item captured when the listener was made, using
 * RankTopAdapter's activity as the context.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 榜单的一个UGC视频被点击: 打开视频详情
 */
class AuthorClickListener implements View.OnClickListener {

    private final RankTopAdapter adapter;
    private final MySubscribeListParcel item;

    AuthorClickListener(RankTopAdapter adapter, MySubscribeListParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.mActivity, item.getId());
    }
}
