/*
 * Parses the unread-message response into a MsgCountParcel and copies each per-type count and the
 * total onto the user fragment. It then shows the notice badge with the total when the total is
 * above zero; failures are ignored.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;

/**
 * 未读消息数：记下各类消息的数量，总数大于0时显示角标
 */
final class MsgCountListener extends SimpleTaskListener {
    final UserMeFragment fragment;

    MsgCountListener(UserMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        MsgCountParcel parcel = new Gson().fromJson((JsonObject) result, MsgCountParcel.class);
        fragment.likeCount = parcel.getLikeCount();
        fragment.replyCount = parcel.getReplyCount();
        fragment.fansMsgCount = parcel.getFansMsgCount();
        fragment.rewardMsgCount = parcel.getRewardMsgCount();
        fragment.atCount = parcel.getAtCount();
        fragment.systemCount = parcel.getSystemMsgCount();
        // The badge uses the server's total, not a sum of the per-type fields.
        fragment.count = parcel.getMsgCount();
        if (fragment.tv_tongzhi_num != null) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout. The text is still
            // set, so a total of 0 writes "0" into the hidden badge.
            fragment.tv_tongzhi_num.setVisibility(fragment.count > 0 ? View.VISIBLE : View.INVISIBLE);
            fragment.tv_tongzhi_num.setText(String.valueOf(fragment.count));
        }
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
