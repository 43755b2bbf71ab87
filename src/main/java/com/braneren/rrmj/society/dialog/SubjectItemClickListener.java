/*
 * Opens the video detail screen for the series video bound to a row, using the tapped view's
 * context.
 */
package com.braneren.rrmj.society.dialog;

import android.view.View;

import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点系列里的一个视频：打开它的视频详情
 */
final class SubjectItemClickListener implements View.OnClickListener {
    final SubjectListDialog.SubjectListAdapter adapter;
    private final CategoryIndexListParcel item;

    SubjectItemClickListener(SubjectListDialog.SubjectListAdapter adapter, CategoryIndexListParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item's id picks the video; the item is fixed per listener, so each row needs its own
        // instance.
        ActivityUtils.goVideoDetail(v.getContext(), item.getId());
    }
}
