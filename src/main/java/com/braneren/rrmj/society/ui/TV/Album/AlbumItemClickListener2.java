/*
 * Opens the video detail page for a tapped item of an official album, passing the item id, a false
 * flag and the adapter's albumId, so the detail page is tied to that album.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.View;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点官方合辑里的一个视频：打开视频详情，带上所在合辑
 */
final class AlbumItemClickListener2 implements View.OnClickListener {
    final OfficeAlbumDetailAdapter adapter;
    final HotVideoParcel parcel;

    AlbumItemClickListener2(OfficeAlbumDetailAdapter adapter, HotVideoParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetailFormAlbum(adapter.context, parcel.getId(), false, adapter.albumId);
    }
}
