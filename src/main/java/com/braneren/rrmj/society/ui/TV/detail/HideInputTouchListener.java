/*
 * An activity-level touch hook that hides the soft keyboard when the top fragment's own hit test
 * decides a press landed outside the focused view.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.view.MotionEvent;
import android.view.View;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 点在输入框之外时收起软键盘
 */
class HideInputTouchListener implements BaseActivity.TouchListener {

    final VideoDetailTopFragment fragment;

    HideInputTouchListener(VideoDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture counts, so moves and releases never trigger it again.
        // A fragment with no activity is skipped.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || fragment.mActivity == null) {
            return;
        }
        View v = fragment.mActivity.getCurrentFocus();
        if (fragment.isHideInput(v, ev)) {
            fragment.HideSoftInput(v.getWindowToken());
        }
    }
}
