/*
 * Opens the show detail page for the RecommentViewParcel given at construction, using the owning
 * TVDetailGuessLikeAdapterAD's activity; each bound item gets its own listener.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 剧集详情"猜你喜欢"的一项: 打开该剧集的详情
 */
class GuessLikeAdItemClickListener implements View.OnClickListener {

    private final TVDetailGuessLikeAdapterAD adapter;
    private final RecommentViewParcel item;

    GuessLikeAdItemClickListener(TVDetailGuessLikeAdapterAD adapter, RecommentViewParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goTVDetailActivity(adapter.mActivity, item.getId(), false);
    }
}
