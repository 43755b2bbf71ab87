/*
 * Opens the series page when the poster in one followed-series row is tapped. It uses the
 * adapter's activity as context and the series captured when the row was bound.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击美剧列表一行的海报：打开它的主页
 */
final class SeriesPosterClickListener implements View.OnClickListener {
    final SeriesActivity.SeriesAdapter adapter;
    final MyFavoSeriesParcel content;

    SeriesPosterClickListener(SeriesActivity.SeriesAdapter adapter, MyFavoSeriesParcel content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterTVActivity(adapter.activity, content.getId());
    }
}
