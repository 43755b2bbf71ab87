/*
 * Opens the uploader album detail screen for the tapped subject, using the subject's id.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.SubjectViewParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一个专题: 打开UP主专辑详情
 */
class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final ZiMuZuIndexSubjectFragment fragment;

    SubjectItemClickListener(ZiMuZuIndexSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter at the tapped position. A null item does nothing.
        SubjectViewParcel parcel = (SubjectViewParcel) parent.getAdapter().getItem(position);
        if (parcel != null) {
            ActivityUtils.goUperAlbumDetailActivity(fragment.mActivity, parcel.getId());
        }
    }
}
