/*
 * Handles the reply to an unfollow request with the same flow as AddStarFocusListener, except that
 * a success records the star as not followed.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Context;

/**
 * 取消关注明星的结果：成功后记下新状态并更新关注按钮
 */
final class CancelStarFocusListener extends AddStarFocusListener {
    CancelStarFocusListener(CenterStarActivity activity, Context context) {
        super(activity, context, false);
    }
}
