/*
 * An avatar tap in a notice row opens the user page of that notice's author. It uses the activity
 * held by NoticeActivity.NoticeAdapter, and the parcel is bound when the listener is created for
 * the row.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.braneren.rrmj.society.parcel.MyMessageParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击通知里的头像：进入该用户的主页
 */
final class AvatarClickListener implements View.OnClickListener {
    final NoticeActivity.NoticeAdapter adapter;
    final MyMessageParcel parcel;

    AvatarClickListener(NoticeActivity.NoticeAdapter adapter, MyMessageParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(adapter.activity, parcel.getAuthor().getId());
    }
}
