/*
 * Opens the video detail page for the id of the MySubscribeListParcel given at construction, using
 * the owning MySubscribeUperItemAdapter's context, so one listener is made per bound item.
 */
package com.braneren.rrmj.society.adapter.subscribe;

import android.view.View;

import com.braneren.rrmj.society.parcel.MySubscribeListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 订阅的UP主的一个视频被点击: 打开视频详情
 */
class UperItemClickListener implements View.OnClickListener {

    private final MySubscribeUperItemAdapter adapter;
    private final MySubscribeListParcel data;

    UperItemClickListener(MySubscribeUperItemAdapter adapter, MySubscribeListParcel data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goVideoDetail(adapter.mContext, data.getId());
    }
}
