/*
 * Runs the reply activity's speaking check when a touch on the input lifts.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点回复输入框：先按页面的规则检查能否发言（登录、签到次数）
 */
final class InputTouchListener implements View.OnTouchListener {
    final CommunityArticleReplyActivity activity;

    InputTouchListener(CommunityArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.btnClickEvent(v);
        }
        // Returning false lets the input still take focus and place its cursor.
        return false;
    }
}
