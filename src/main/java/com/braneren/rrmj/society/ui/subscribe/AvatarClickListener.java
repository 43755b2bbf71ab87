/*
 * Opens the profile of the UP host bound to one row of the subscription list. The parcel is fixed
 * when the listener is made, so each row needs its own listener.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.view.View;

import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击UP主头像：打开UP主主页
 */
final class AvatarClickListener implements View.OnClickListener {
    final ManageUPSubscribeFragment.UperListAdapter adapter;
    final ZimuzuParcel zimuzu;

    AvatarClickListener(ManageUPSubscribeFragment.UperListAdapter adapter, ZimuzuParcel zimuzu) {
        this.adapter = adapter;
        this.zimuzu = zimuzu;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goZiMuZuIndexActivity(adapter.activity, zimuzu.getId());
    }
}
