/*
 * Passes each touch on the channel header to a GestureDetector, whose listener handles double
 * taps.
 */
package com.braneren.rrmj.society.category;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 频道页标题的触摸交给手势识别(双击回到顶部)
 */
final class HeaderTouchListener implements View.OnTouchListener {
    final OtherCategoryActivity activity;
    final GestureDetector detector;

    HeaderTouchListener(OtherCategoryActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value decides whether the touch is consumed.
        return detector.onTouchEvent(event);
    }
}
