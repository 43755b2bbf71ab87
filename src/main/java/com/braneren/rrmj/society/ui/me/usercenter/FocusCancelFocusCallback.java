/*
 * Unfollow reply for a follow list row. It reads clickPosMap and adapter from FocusActivity and
 * passes false to FansFocusCallback.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

/**
 * 关注列表里取消关注的响应：该行不再显示请求中，成功时改为取消关注后的状态
 */
final class FocusCancelFocusCallback extends FansFocusCallback {
    FocusCancelFocusCallback(FocusActivity activity, Context context, Integer position) {
        super(context, activity.clickPosMap, activity.adapter, position, false);
    }
}
