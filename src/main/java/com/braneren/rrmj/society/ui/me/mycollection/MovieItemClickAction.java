/*
 * Handles a tap on one favourite-film row view, using the adapter's isEditMode to choose between
 * ticking and opening.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的影视这一行：编辑状态下勾选或取消勾选，否则打开剧集详情
 */
final class MovieItemClickAction implements View.OnClickListener {
    final CollectMovieFragment.MovieCollectAdapter adapter;
    final HotVideoParcel movie;

    MovieItemClickAction(CollectMovieFragment.MovieCollectAdapter adapter, HotVideoParcel movie) {
        this.adapter = adapter;
        this.movie = movie;
    }

    @Override
    public void onClick(View v) {
        // This adapter's flag is named isEditMode, not editMode as in the other adapters.
        if (adapter.isEditMode) {
            movie.setIsCheck(!movie.isCheck());
            // The list is redrawn so the row's checkbox shows the flipped flag.
            adapter.notifyDataSetChanged();
        } else {
            // The drama detail screen opens by the film's id; the false argument is passed through
            // unchanged.
            ActivityUtils.goTVDetailActivity(adapter.activity, movie.getId(), false);
        }
    }
}
