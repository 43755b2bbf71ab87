/*
 * Click handler for one video result row: at click time it asks the adapter for the item at the
 * helper's position and opens that video's detail page.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.SuperVideoPracel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击视频结果的一行：打开这一行的视频详情
 */
final class SearchVideoMainClickListener implements View.OnClickListener {
    final VideoSearchContentFragment.SearchVideoAdapter adapter;
    final BaseAdapterHelper helper;

    SearchVideoMainClickListener(VideoSearchContentFragment.SearchVideoAdapter adapter, BaseAdapterHelper helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens, not stored at bind time, so the listener
        // follows the row if the list changes; a null or non-video item is ignored.
        Object item = adapter.getItem(helper.getPosition());
        if (item instanceof SuperVideoPracel) {
            // The context comes from the clicked view, so no activity reference is needed.
            ActivityUtils.goVideoDetail(v.getContext(), ((SuperVideoPracel) item).getId());
        }
    }
}
