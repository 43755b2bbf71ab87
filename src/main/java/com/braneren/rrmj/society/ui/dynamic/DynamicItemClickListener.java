/*
 * Opens the activity detail for a tapped row and stores that row's data index on the fragment.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一条动态：记下位置，打开动态详情
 */
final class DynamicItemClickListener implements AdapterView.OnItemClickListener {
    final DynamicBaseFragment fragment;

    DynamicItemClickListener(DynamicBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // Rows whose item isn't an ActiveParcel are skipped.
        if (item instanceof ActiveParcel) {
            // Header rows shift adapter positions, so their count is subtracted: with one header,
            // tapping position 3 stores 2. The parent must be a ListView or the cast fails.
            fragment.iClickPostion = position - ((android.widget.ListView) parent).getHeaderViewsCount();
            ActivityUtils.goDynamicDetailActivity(fragment.mActivity, (ActiveParcel) item);
        }
    }
}
