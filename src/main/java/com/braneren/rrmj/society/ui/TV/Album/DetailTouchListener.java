/*
 * Passes every touch on the official album detail title bar to the GestureDetector and returns the
 * detector's result, so events it does not handle fall through.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 官方合辑详情标题栏的触摸交给手势识别(双击回到顶部)
 */
final class DetailTouchListener implements View.OnTouchListener {
    final OfficalAlbumDetailActivity activity;
    final GestureDetector detector;

    DetailTouchListener(OfficalAlbumDetailActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
