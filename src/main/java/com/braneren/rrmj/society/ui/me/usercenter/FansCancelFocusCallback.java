/*
 * Unfollow reply for a fans list row. It reads clickPosMap and adapter from FansActivity and
 * passes false to FansFocusCallback.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

/**
 * 粉丝列表里取消关注的响应：该行不再显示请求中，成功时改为取消关注后的状态
 */
final class FansCancelFocusCallback extends FansFocusCallback {
    FansCancelFocusCallback(FansActivity activity, Context context, Integer position) {
        super(context, activity.clickPosMap, activity.adapter, position, false);
    }
}
