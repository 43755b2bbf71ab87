/*
 * Forwards every touch on the view it is set on to the GestureDetector. The detector's answer is
 * returned as whether the touch was consumed.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 标题栏上的触摸交给手势识别(双击回到顶部)
 */
final class HistoryTouchListener implements View.OnTouchListener {
    final TVHistoryActivity activity;
    final GestureDetector detector;

    HistoryTouchListener(TVHistoryActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
