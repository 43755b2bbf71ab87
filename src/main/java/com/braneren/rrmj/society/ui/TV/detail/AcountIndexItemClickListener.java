/*
 * Opens a user page when a row in the activity list is tapped. The item is taken from the list's
 * own adapter at the tapped position.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点一条动态: 打开发出这条动态的用户的主页
 */
class AcountIndexItemClickListener implements AdapterView.OnItemClickListener {

    final AcountIndexFragment fragment;

    AcountIndexItemClickListener(AcountIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DynamicParcel parcel = (DynamicParcel) parent.getAdapter().getItem(position);
        // A missing item or an item with no author does nothing, which avoids calling getId on
        // null.
        if (parcel != null && parcel.getAuthor() != null) {
            ActivityUtils.goUserActivity(fragment.mActivity, parcel.getAuthor().getId());
        }
    }
}
