/*
 * Click on a fans list row's follow button. It marks the row as busy, redraws the list, then
 * follows or unfollows according to the user's current isFocus.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 粉丝列表一行的关注按钮：记下该行正在请求，已关注则取消关注，否则关注
 */
final class FansOperateClickListener implements View.OnClickListener {
    final FansActivity.FansListAdapter adapter;
    final ZimuzuParcel user;
    final BaseAdapterHelper helper;

    FansOperateClickListener(FansActivity.FansListAdapter adapter, ZimuzuParcel user, BaseAdapterHelper helper) {
        this.adapter = adapter;
        this.user = user;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        FansActivity activity = (FansActivity) adapter.activity;
        int position = helper.getPosition();
        // The position is used as both key and value, so a repeated click on the same row does not
        // add a second entry. notifyDataSetChanged is called so the row can redraw in its busy
        // state before the request goes out.
        activity.clickPosMap.put(position, position);
        adapter.notifyDataSetChanged();
        String myId = String.valueOf(UserSession.getInstance().userId);
        // Reads isFocus before any reply arrives. For example, a followed user gets
        // cancelFocusUser with the logged-in id, the target id and the position.
        if (user.isFocus()) {
            activity.cancelFocusUser(myId, String.valueOf(user.getId()), position);
        } else {
            activity.focusUser(myId, String.valueOf(user.getId()), position);
        }
    }
}
