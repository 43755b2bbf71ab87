/*
 * Unfollow reply for a series row. It is FocusSeriesResponseListener with the clicked position and
 * false as the final argument.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

/**
 * 取消关注美剧的响应：该行不再显示请求中，成功时改为取消关注后的状态
 */
final class CancelFocusSeriesResponseListener extends FocusSeriesResponseListener {
    CancelFocusSeriesResponseListener(SeriesActivity activity, Context context, Integer clickPos) {
        super(activity, context, clickPos, false);
    }
}
