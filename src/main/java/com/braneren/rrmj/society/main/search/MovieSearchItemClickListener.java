/*
 * Handles taps on movie search results. It takes the item at the tapped position from the
 * fragment's adapter and opens the TV detail screen from the fragment's activity, but only for a
 * MovieSearchParcel; any other item, including null, is ignored.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.parcel.MovieSearchParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一个影视结果：打开剧集详情
 */
final class MovieSearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MovieSearchContentFragment fragment;

    MovieSearchItemClickListener(MovieSearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = fragment.mSearchApdater.getItem(position);
        if (item instanceof MovieSearchParcel) {
            ActivityUtils.goTVDetailActivity(fragment.mActivity, ((MovieSearchParcel) item).getId());
        }
    }
}
