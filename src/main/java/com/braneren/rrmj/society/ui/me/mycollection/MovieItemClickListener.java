package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的影视：编辑状态下勾选或取消勾选，否则打开剧集详情
 */
final class MovieItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handles a tap on a favourite-film list item, choosing between ticking the row and opening it
     * based on the fragment adapter's isEditMode.
     */
    final CollectMovieFragment fragment;

    MovieItemClickListener(CollectMovieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold HotVideoParcel items.
        HotVideoParcel movie = (HotVideoParcel) parent.getAdapter().getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (movie == null) {
            return;
        }
        if (fragment.mAdapter.isEditMode) {
            movie.setIsCheck(!movie.isCheck());
            // The list is redrawn so the new check state shows.
            fragment.mAdapter.notifyDataSetChanged();
        } else {
            // This opens the same drama detail screen as MovieItemClickAction, with the same false
            // argument.
            ActivityUtils.goTVDetailActivity(fragment.mActivity, movie.getId(), false);
        }
    }
}
