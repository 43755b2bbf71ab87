/*
 * Opens the detail list for one official album on the movie page. The album is looked up at click
 * time, by index, in the official album list of data item 0.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

import android.view.View;

import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;
import com.braneren.rrmj.society.ui.TV.Album.OfficalAlbumDetailActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 电影页官方合辑的“更多”：打开该合辑的电影列表
 */
final class AlbumMoreListener implements View.OnClickListener {
    final CategoryMovieAdapter adapter;
    final int albumIndex;

    AlbumMoreListener(CategoryMovieAdapter adapter, int albumIndex) {
        this.adapter = adapter;
        this.albumIndex = albumIndex;
    }

    @Override
    public void onClick(View v) {
        // The album index must be in range for that list when tapped. The album id is passed on as
        // a string.
        MovieAlbumParcel album = adapter.getData().get(0).getOfficalAlbumList().get(albumIndex);
        // 官方合辑详情页从 "key_string" 读标题，"key_string_one" 读合辑编号，"key_string_two" 读列表样式
        ActivityUtils.goOfficalAlbumDetailActivity(v.getContext(), album.getName(), String.valueOf(album.getId()),
                OfficalAlbumDetailActivity.ALBUM_MOVIE);
    }
}
