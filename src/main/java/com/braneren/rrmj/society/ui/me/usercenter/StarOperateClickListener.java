/*
 * Follow button of one followed-star row. It marks the row busy in the activity's clickPosMap and
 * redraws the list. It then asks StarActivity to follow or unfollow the star for the signed-in
 * user, according to the row's getIsFocus flag. The position is handed on so the response can
 * clear that mark and update the row.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.view.View;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.MyFavoActorParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 明星列表一行的关注按钮：记下该行正在请求，已关注则取消关注，否则关注
 */
final class StarOperateClickListener implements View.OnClickListener {
    final StarActivity.StarAdapter adapter;
    final MyFavoActorParcel content;
    final BaseAdapterHelper helper;

    StarOperateClickListener(StarActivity.StarAdapter adapter, MyFavoActorParcel content, BaseAdapterHelper helper) {
        this.adapter = adapter;
        this.content = content;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        StarActivity activity = (StarActivity) adapter.activity;
        int position = helper.getPosition();
        // Must come before notifyDataSetChanged so the redraw already sees the row as pending;
        // FocusStarResponseListener removes it from the same map.
        activity.clickPosMap.put(position, position);
        adapter.notifyDataSetChanged();
        String myId = String.valueOf(UserSession.getInstance().userId);
        if (content.getIsFocus()) {
            activity.cancelFocusStar(myId, String.valueOf(content.getId()), position);
        } else {
            activity.focusStar(myId, String.valueOf(content.getId()), position);
        }
    }
}
