/*
 * Opens the profile of the author of one row in the rewards list. It keeps the row's adapter and
 * parcel for use when the avatar is tapped.
 */
package com.braneren.rrmj.society.ui.me.message;

import android.view.View;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我的打赏列表里的头像：进入该用户的主页
 */
final class MyRewardAvatarClickListener implements View.OnClickListener {
    final MyRewardActivity.MyRewardListAdapter adapter;
    final DynamicParcel parcel;

    MyRewardAvatarClickListener(MyRewardActivity.MyRewardListAdapter adapter, DynamicParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // This requires the parcel to have an author. The adapter's activity serves as the Context
        // that starts the user screen.
        ActivityUtils.goUserActivity(adapter.activity, parcel.getAuthor().getId());
    }
}
