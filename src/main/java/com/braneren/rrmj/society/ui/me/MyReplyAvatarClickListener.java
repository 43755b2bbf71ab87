/*
 * An avatar tap in a row of my replies opens the page of that reply's author. It uses the activity
 * held by MyReplyActivity.MyReplyAdapter, and the parcel is bound when the listener is created.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.braneren.rrmj.society.parcel.MyReplyParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击回复里的头像：进入该用户的主页
 */
final class MyReplyAvatarClickListener implements View.OnClickListener {
    final MyReplyActivity.MyReplyAdapter adapter;
    final MyReplyParcel parcel;

    MyReplyAvatarClickListener(MyReplyActivity.MyReplyAdapter adapter, MyReplyParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(adapter.activity, parcel.getAuthor().getId());
    }
}
