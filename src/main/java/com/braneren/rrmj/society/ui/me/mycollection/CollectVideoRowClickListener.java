/*
 * Handles a tap on one favourite-video row view, using the adapter's editMode to choose between
 * ticking and opening.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的视频这一行：编辑状态下勾选或取消勾选，否则打开视频详情
 */
final class CollectVideoRowClickListener implements View.OnClickListener {
    final CollectVideoFragment.VideoListAdapter adapter;
    final HotVideoParcel video;

    CollectVideoRowClickListener(CollectVideoFragment.VideoListAdapter adapter, HotVideoParcel video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // In edit mode the tap flips the check flag; a second tap flips it back.
        if (adapter.editMode) {
            video.setIsCheck(!video.isCheck());
            // The list is redrawn so the row shows its new check state.
            adapter.notifyDataSetChanged();
        } else {
            // The video detail screen opens from the adapter's activity.
            ActivityUtils.goVideoDetail(adapter.activity, video.getId());
        }
    }
}
