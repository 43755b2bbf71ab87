/*
 * Passes every touch on the ranking header to the given gesture detector and returns its result,
 * so the view consumes the event only when the detector does.
 */
package com.braneren.rrmj.society.ui.category;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 排行榜顶部的触摸交给手势识别(双击回到顶部)
 */
final class RankTopTouchListener implements View.OnTouchListener {
    final RankTopMainActivity activity;
    final GestureDetector detector;

    RankTopTouchListener(RankTopMainActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
