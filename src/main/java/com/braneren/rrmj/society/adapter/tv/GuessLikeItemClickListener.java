/*
 * Opens the video detail page for the RecommentViewParcel given at construction, using the owning
 * TVDetailGuessLikeAdapter's activity; each bound item gets its own listener.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 视频详情"猜你喜欢"的一项: 打开该视频的详情
 */
class GuessLikeItemClickListener implements View.OnClickListener {

    private final TVDetailGuessLikeAdapter adapter;
    private final RecommentViewParcel item;

    GuessLikeItemClickListener(TVDetailGuessLikeAdapter adapter, RecommentViewParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.mActivity, item.getId());
    }
}
