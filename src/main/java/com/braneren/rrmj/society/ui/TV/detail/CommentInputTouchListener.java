/*
 * Sends each finished tap on the comment input to the fragment's btnClickEvent, without taking the
 * touch away from the view.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 评论输入框被点: 交给btnClickEvent(et_input_content), 由它提示签到不足的用户
 */
class CommentInputTouchListener implements View.OnTouchListener {

    final VideoDetailBottomFragment fragment;

    CommentInputTouchListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting only on ACTION_UP runs the handler once per tap, not once for each move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.btnClickEvent(v);
        }
        // Returning false lets the input still handle the touch itself, for example to take focus.
        return false;
    }
}
