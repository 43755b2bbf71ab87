/*
 * Unfollow reply for the user center. It reuses FocusSuccessListener unchanged, passing the same
 * activity and context.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

/**
 * 用户中心取消关注的响应：成功后重新取用户中心，页头按新的关注状态显示
 */
final class CancelFocusListener extends FocusSuccessListener {
    CancelFocusListener(UserActivity activity, Context context) {
        super(activity, context);
    }
}
