/*
 * Guards the comment input box on the first touch, checking only ACTION_DOWN. Returning true
 * consumes the touch, so the box does not react when login or the sign-in prompt is shown instead.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.MotionEvent;
import android.view.View;

import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 按下评论输入框：未登录去登录；被限制发言且签到不到2次的，先提示签到(与回复评论时的检查相同)
 */
final class CommentTouchListener implements View.OnTouchListener {
    final NewsCommentActivity activity;

    CommentTouchListener(NewsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (!BaseActivity.isLogin()) {
            activity.loginActivity();
            return true;
        }
        if (UserSession.getInstance().signedToday && UserSession.getInstance().signCount < 2) {
            activity.dialog();
            return true;
        }
        // Returning false lets the box handle the touch normally.
        return false;
    }
}
