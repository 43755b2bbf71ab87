/*
 * Opens the video list of one subject when its result row is clicked. The subject is captured when
 * the listener is built, with one listener per row.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击合辑结果的一行：打开合辑的视频列表
 */
final class SubjectAlbumClickListener implements View.OnClickListener {
    final SubjectSearchContentFragment.SubjectSearchAdapter adapter;
    final SubjectParcel subject;

    SubjectAlbumClickListener(SubjectSearchContentFragment.SubjectSearchAdapter adapter, SubjectParcel subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked view's context to start the subject detail list with the captured
        // subject's id.
        ActivityUtils.goSubjectDetailListActivity(v.getContext(), subject.getId());
    }
}
