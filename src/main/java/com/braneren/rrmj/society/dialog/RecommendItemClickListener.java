/*
 * Opens the video detail screen for the recommended video bound to a row, using the clicked view's
 * context.
 */
package com.braneren.rrmj.society.dialog;

import android.view.View;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一个推荐视频：打开它的视频详情
 */
final class RecommendItemClickListener implements View.OnClickListener {
    final RecommendListDialog.RecommendListAdapter adapter;
    private final RecommentViewParcel item;

    RecommendItemClickListener(RecommendListDialog.RecommendListAdapter adapter, RecommentViewParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is fixed at construction, so each row needs its own listener built with that
        // row's item.
        ActivityUtils.goVideoDetail(v.getContext(), item.getId());
    }
}
