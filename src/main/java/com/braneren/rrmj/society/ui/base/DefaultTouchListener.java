/*
 * On each finger press, asks the activity whether the touch fell outside the focused view and, if
 * so, hides the soft keyboard using that view's window token.
 */
package com.braneren.rrmj.society.ui.base;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击编辑框以外的区域时隐藏键盘
 */
final class DefaultTouchListener implements BaseActivity.TouchListener {
    final BaseActivity activity;

    DefaultTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and releases never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (activity.isHideInput(v, ev)) {
                activity.HideSoftInput(v.getWindowToken());
            }
        }
    }
}
