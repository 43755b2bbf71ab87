/*
 * Opens the detail screen for the tapped series in the type list.
 */
package com.braneren.rrmj.society.ui.TV.type;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点类型更多的一部剧：打开剧集详情
 */
final class TypeMoreItemClickListener implements AdapterView.OnItemClickListener {
    final TypeMoreActivity activity;

    TypeMoreItemClickListener(TypeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the adapter's items are SeasonIndexParcel; any other item type fails the cast.
        SeasonIndexParcel parcel = (SeasonIndexParcel) parent.getAdapter().getItem(position);
        ActivityUtils.goTVDetailActivity(activity, parcel);
    }
}
