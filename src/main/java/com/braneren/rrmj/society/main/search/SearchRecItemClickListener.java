/*
 * Opens the video detail page for one recommended item. A listener is built for each item and
 * holds that item's parcel, so the id it opens is fixed when the listener is created.
 */
package com.braneren.rrmj.society.main.search;

import android.view.View;

import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击一个推荐视频：打开视频详情
 */
final class SearchRecItemClickListener implements View.OnClickListener {
    final SearchRecAdapter adapter;
    final MySubscribeListParcel parcel;

    SearchRecItemClickListener(SearchRecAdapter adapter, MySubscribeListParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.mActivity, parcel.getId());
    }
}
