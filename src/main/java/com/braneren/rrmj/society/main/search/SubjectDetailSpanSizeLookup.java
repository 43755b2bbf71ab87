/*
 * Gives the subject detail grid its span sizes: header rows take every span, and every other row
 * takes one.
 */
package com.braneren.rrmj.society.main.search;

import android.support.v7.widget.GridLayoutManager;

import com.braneren.rrmj.society.adapter.SubjectDetailAdapter;

/**
 * 合辑详情的两列网格：头部占满一行，视频每个占一列
 */
final class SubjectDetailSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SubjectDetailListActivity activity;
    final GridLayoutManager gridManager;

    SubjectDetailSpanSizeLookup(SubjectDetailListActivity activity, GridLayoutManager gridManager) {
        this.activity = activity;
        this.gridManager = gridManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 2, a header returns 2 and fills its row, while videos return 1 and
        // sit two per row.
        return activity.mAdapter.getItemViewType(position) == SubjectDetailAdapter.TYPE_HEADER
                ? gridManager.getSpanCount() : 1;
    }
}
