/*
 * Follow reply for a follow list row. It reads clickPosMap and adapter from FocusActivity and
 * passes true to FansFocusCallback.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

/**
 * 关注列表里关注的响应：该行不再显示请求中，成功时改为关注后的状态
 */
final class FocusFocusCallback extends FansFocusCallback {
    FocusFocusCallback(FocusActivity activity, Context context, Integer position) {
        super(context, activity.clickPosMap, activity.adapter, position, true);
    }
}
