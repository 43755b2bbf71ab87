/*
 * Opens the movie detail page for a tapped movie in an official album, using the adapter's context
 * and the parcel's id; unlike video items, no album id is passed.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点官方合辑里的一部电影：打开电影详情
 */
final class MovieItemClickListener implements View.OnClickListener {
    final OfficeAlbumMovieDetailAdapter adapter;
    final HotVideoParcel parcel;

    MovieItemClickListener(OfficeAlbumMovieDetailAdapter adapter, HotVideoParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goMovieDetailActivity(adapter.context, parcel.getId());
    }
}
