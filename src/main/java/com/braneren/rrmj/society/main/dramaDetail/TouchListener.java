/*
 * Forwards a finished touch on the comment input to the activity's btnClickEvent.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.MotionEvent;
import android.view.View;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 评论输入框被点: 交给页面的btnClickEvent(et_input_content), 由它提示签到不足的用户
 */
class TouchListener implements View.OnTouchListener {

    final BaseActivity activity;

    TouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP triggers it, so one tap calls btnClickEvent once rather than also on the
        // down and move events.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.btnClickEvent(v);
        }
        // Returning false leaves the event unconsumed, so the view still gets its own normal touch
        // handling.
        return false;
    }
}
