/*
 * Response for a follow or unfollow on the user center page. The list helper is passed as a
 * lambda, so activity.listViewHelper is read only when the base listener calls it.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.braneren.rrmj.society.ui.base.RefreshListListener;

/**
 * 用户中心关注（或取消关注）的响应：成功后重新取用户中心，页头按新的关注状态显示
 */
class FocusSuccessListener extends RefreshListListener {
    FocusSuccessListener(UserActivity activity, Context context) {
        super(activity, context, () -> activity.listViewHelper);
    }
}
