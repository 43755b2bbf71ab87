/*
 * Forwards every touch on the discover header to a GestureDetector.
 */
package com.braneren.rrmj.society.ui.discover;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 发现页标题栏的触摸交给手势识别
 */
final class HeaderTouchListener implements View.OnTouchListener {
    final DiscoverMainFragment fragment;
    final GestureDetector detector;

    HeaderTouchListener(DiscoverMainFragment fragment, GestureDetector detector) {
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result lets a true from onDown keep the rest of the gesture on
        // this view.
        return detector.onTouchEvent(event);
    }
}
