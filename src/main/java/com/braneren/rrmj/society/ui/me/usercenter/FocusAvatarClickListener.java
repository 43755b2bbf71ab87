/*
 * Avatar click in the follow list, which opens the user page for this row's user id. It uses the
 * adapter's activity as the starting context.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击关注列表一行的头像：进入该用户的主页
 */
final class FocusAvatarClickListener implements View.OnClickListener {
    final FocusActivity.FocusListAdapter adapter;
    final ZimuzuParcel user;

    FocusAvatarClickListener(FocusActivity.FocusListAdapter adapter, ZimuzuParcel user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(adapter.activity, user.getId());
    }
}
