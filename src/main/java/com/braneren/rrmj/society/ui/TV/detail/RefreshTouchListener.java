/*
 * Closes the comment editor's keyboard at the start of each touch on the list area.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 碰到列表区: 收起评论的软键盘; 触摸照常交给列表
 */
class RefreshTouchListener implements View.OnTouchListener {

    final VideoDetailBottomFragment fragment;

    RefreshTouchListener(VideoDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.commentLayoutView != null) {
            fragment.hideKeyboard(fragment.commentLayoutView.getEditTextContent());
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and refreshes as
        // usual.
        return false;
    }
}
