/*
 * Feeds touches on the dynamic page title into a GestureDetector.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 标题上的触摸交给手势识别(双击回到顶部)
 */
final class DynamicTouchListener implements View.OnTouchListener {
    final DynamicMainFragment fragment;
    final GestureDetector detector;

    DynamicTouchListener(DynamicMainFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value decides whether this view keeps receiving the later events
        // of the gesture.
        return detector.onTouchEvent(event);
    }
}
