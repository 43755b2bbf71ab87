/*
 * Handles a tap on one favourite-album row, using the adapter's editMode to choose between ticking
 * the row and opening it.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;

import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的合辑这一行：编辑状态下勾选或取消勾选，否则打开合辑详情
 */
final class CollectSpecialAlbumClickListener implements View.OnClickListener {
    final CollectSpecialFragment.SpecialListAdapter adapter;
    final SubjectParcel subject;

    CollectSpecialAlbumClickListener(CollectSpecialFragment.SpecialListAdapter adapter, SubjectParcel subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // In edit mode a tap flips the row's check flag instead of opening it; tapping twice
        // returns the row to its first state.
        if (adapter.editMode) {
            subject.setIsCheck(!subject.isCheck());
            // The list is redrawn so the checkbox shows the new flag.
            adapter.notifyDataSetChanged();
        } else {
            // Outside edit mode, the album detail screen is opened by the subject's id.
            ActivityUtils.goSubjectDetailListActivity(adapter.activity, subject.getId());
        }
    }
}
