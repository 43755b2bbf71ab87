/*
 * Opens the series page for a tapped item of the followed-series list, reading the item from the
 * list's adapter at the given position.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击美剧列表的一项：打开它的主页
 */
final class SeriesItemClickListener implements AdapterView.OnItemClickListener {
    final SeriesActivity activity;

    SeriesItemClickListener(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyFavoSeriesParcel content = (MyFavoSeriesParcel) parent.getAdapter().getItem(position);
        // A null item is skipped, so no page is opened without a series id.
        if (content != null) {
            ActivityUtils.goCenterTVActivity(activity, content.getId());
        }
    }
}
