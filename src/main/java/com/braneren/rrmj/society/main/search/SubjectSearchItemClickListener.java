/*
 * Opens the video list of a subject when a subject result is tapped, looking the item up by
 * position in the fragment's adapter.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一个合辑结果：打开合辑的视频列表
 */
final class SubjectSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SubjectSearchContentFragment fragment;

    SubjectSearchItemClickListener(SubjectSearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = fragment.mSearchApdater.getItem(position);
        // A null item or an item that is not a SubjectParcel is skipped, so the cast below cannot
        // fail.
        if (item instanceof SubjectParcel) {
            ActivityUtils.goSubjectDetailListActivity(fragment.mActivity, ((SubjectParcel) item).getId());
        }
    }
}
