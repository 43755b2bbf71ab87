/*
 * Receives the unread-count response, maps it with Gson to MsgCountParcel, and broadcasts both
 * counts on the default EventBus rather than touching the activity directly.
 */
package com.braneren.rrmj.society.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.bean.MsgCountParcel;
import com.braneren.rrmj.society.eventbus.event.GetNewNoticeEvent;
import com.braneren.rrmj.society.network.task.listener.SimpleTaskListener;

import de.greenrobot.event.EventBus;

/**
 * 未读消息数：发出 GetNewNoticeEvent，首页据此显示"我的"标签上的角标
 */
final class MsgCountListener extends SimpleTaskListener {
    final MainActivity activity;

    MsgCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to JsonObject, so the task has to deliver a Gson object. The event
        // carries getMsgCount and getSubscribeUperUpdateCount.
        MsgCountParcel parcel = new Gson().fromJson((JsonObject) result, MsgCountParcel.class);
        EventBus.getDefault().post(new GetNewNoticeEvent(parcel.getMsgCount(), parcel.getSubscribeUperUpdateCount()));
    }

    @Override
    public void onFail(String errorMsg) {
    }
}
