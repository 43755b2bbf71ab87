/*
 * Opens the star's page when the avatar in one followed-star row is tapped. It uses the adapter's
 * activity and the star parcel captured when that row was bound.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.braneren.rrmj.society.parcel.MyFavoActorParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击明星列表一行的头像：打开它的主页
 */
final class StarAvatarClickListener implements View.OnClickListener {
    final StarActivity.StarAdapter adapter;
    final MyFavoActorParcel content;

    StarAvatarClickListener(StarActivity.StarAdapter adapter, MyFavoActorParcel content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCenterStarActivity(adapter.activity, content.getId());
    }
}
