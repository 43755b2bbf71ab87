/*
 * Opens the profile of the author of one row in the @-me list. It keeps the row's adapter and
 * parcel for use when the avatar is tapped.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.view.View;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击@我的列表里的头像：进入该用户的主页
 */
final class MyAtAvatarClickListener implements View.OnClickListener {
    final MyAtActivity.MyAtListAdapter adapter;
    final DynamicParcel parcel;

    MyAtAvatarClickListener(MyAtActivity.MyAtListAdapter adapter, DynamicParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // This requires the parcel to have an author, because unlike AuthorItemClickListener it
        // does not check for null.
        ActivityUtils.goUserActivity(adapter.activity, parcel.getAuthor().getId());
    }
}
