/*
 * Opens the TV search page for the tapped show's series name.
 */
package com.braneren.rrmj.society.ui.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.parcel.ScheduleParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 排期里的一部剧：按剧名打开搜索页
 */
final class ScheduleItemClickListener implements View.OnClickListener {
    final ScheduleFragment.ScheduleAdapter adapter;
    private final ScheduleParcel item;

    ScheduleItemClickListener(ScheduleFragment.ScheduleAdapter adapter, ScheduleParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // The view's context is used rather than the adapter; when it is not an Activity, such as
        // a wrapped context, the tap does nothing.
        if (context instanceof Activity) {
            ActivityUtils.goTVSearchActivity((Activity) context, item.getSeriesName());
        }
    }
}
