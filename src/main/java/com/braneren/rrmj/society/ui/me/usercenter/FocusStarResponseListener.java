/*
 * Response for following or unfollowing a star from one StarActivity row; only the flag setter on
 * MyFavoActorParcel differs from the series version.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.braneren.rrmj.society.parcel.MyFavoActorParcel;

/**
 * 关注（或取消关注）明星的响应：该行不再显示请求中，成功时改为关注或取消关注后的状态
 */
class FocusStarResponseListener extends RowFocusListener {
    FocusStarResponseListener(StarActivity activity, Context context, Integer clickPos) {
        // Without the flag the request is treated as a follow, so success marks the row followed.
        this(activity, context, clickPos, true);
    }

    FocusStarResponseListener(StarActivity activity, Context context, Integer clickPos, boolean focus) {
        super(context, activity.clickPosMap, activity.adapter, clickPos, focus);
    }

    @Override
    void setFocus(Object item, boolean focus) {
        ((MyFavoActorParcel) item).setIsFocus(focus);
    }
}
