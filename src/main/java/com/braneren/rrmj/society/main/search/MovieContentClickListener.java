/*
 * Click handler for the content area of one movie search result. It opens the TV detail screen for
 * the parcel's id using the clicked view's context, so the stored adapter plays no part in the
 * navigation.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.braneren.rrmj.society.parcel.MovieSearchParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击影视结果的内容区：打开剧集详情
 */
final class MovieContentClickListener implements View.OnClickListener {
    final MovieSearchContentFragment.MovieSearchAdapter adapter;
    final MovieSearchParcel parcel;

    MovieContentClickListener(MovieSearchContentFragment.MovieSearchAdapter adapter, MovieSearchParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goTVDetailActivity(v.getContext(), parcel.getId());
    }
}
