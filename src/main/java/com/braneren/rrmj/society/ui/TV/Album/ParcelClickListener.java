/*
 * Click handler made for one video in the album list. A click opens that video's detail page,
 * using the adapter's context and the video's id.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import com.braneren.rrmj.society.parcel.UperAlbumDetailParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点合辑里的一个视频：打开视频详情
 */
final class ParcelClickListener implements View.OnClickListener {
    final UperAlbumDetailAdapter adapter;
    final UperAlbumDetailParcel parcel;

    ParcelClickListener(UperAlbumDetailAdapter adapter, UperAlbumDetailParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.context, parcel.getId());
    }
}
