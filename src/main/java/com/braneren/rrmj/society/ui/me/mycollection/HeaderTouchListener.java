/*
 * Sends every touch on the favourites header to a GestureDetector, so gestures such as a double
 * tap can be recognised.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 收藏页标题栏的触摸交给手势识别
 */
final class HeaderTouchListener implements View.OnTouchListener {
    final CollectionActivity activity;
    final GestureDetector detector;

    HeaderTouchListener(CollectionActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Whether the touch is consumed depends only on what the detector returns.
        return detector.onTouchEvent(event);
    }
}
