/*
 * Opens the right detail page for a tapped album: the adapter's type decides between the official
 * album detail and the ordinary album detail.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.text.TextUtils;
import android.view.View;

import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点合辑列表的一项：官方合辑打开官方合辑详情(标题、合辑编号)，其他合辑打开合辑详情
 */
final class AlbumItemClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;
    final SubjectParcel parcel;

    AlbumItemClickListener(AlbumListAdapter adapter, SubjectParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        if (adapter.type == AlbumListActivity.type_official) {
            // For official albums the title falls back to getName() when getTitle() is null or
            // empty. The id is passed as a string here but unchanged to the other page.
            String title = TextUtils.isEmpty(parcel.getTitle()) ? parcel.getName() : parcel.getTitle();
            // 官方合辑详情页从 "key_string" 读标题，从 "key_string_one" 读合辑编号
            ActivityUtils.goOfficalAlbumDetailActivity(adapter.context, title, String.valueOf(parcel.getId()));
        } else {
            ActivityUtils.goUperAlbumDetailActivity(adapter.context, parcel.getId());
        }
    }
}
