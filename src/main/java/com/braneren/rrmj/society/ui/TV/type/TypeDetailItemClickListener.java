/*
 * Opens the detail screen for the series at the tapped position of the category result list.
 */
package com.braneren.rrmj.society.ui.TV.type;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点分类结果的一部剧：打开剧集详情
 */
final class TypeDetailItemClickListener implements AdapterView.OnItemClickListener {
    final TypeDetailFragment fragment;

    TypeDetailItemClickListener(TypeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold SeasonIndexParcel items, or this cast throws ClassCastException.
        SeasonIndexParcel parcel = (SeasonIndexParcel) parent.getAdapter().getItem(position);
        ActivityUtils.goTVDetailActivity(fragment.mActivity, parcel);
    }
}
