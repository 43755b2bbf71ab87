/*
 * Opens the video detail page when a row of the video result list is tapped, looking the item up
 * by position in the fragment's adapter.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.braneren.rrmj.society.parcel.SuperVideoPracel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一个视频结果：打开视频详情
 */
final class SearchVideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final VideoSearchContentFragment fragment;

    SearchVideoItemClickListener(VideoSearchContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Object item = fragment.mSearchApdater.getItem(position);
        // instanceof is false for null and for any other item class, so such taps do nothing
        // instead of failing on the cast.
        if (item instanceof SuperVideoPracel) {
            ActivityUtils.goVideoDetail(fragment.mActivity, ((SuperVideoPracel) item).getId());
        }
    }
}
