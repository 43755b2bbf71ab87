/*
 * Feeds every touch on the album list title bar to the GestureDetector and returns its result, so
 * the view consumes only the events the detector handled.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 合辑列表标题栏的触摸交给手势识别(双击回到顶部)
 */
final class ActivityTouchListener implements View.OnTouchListener {
    final AlbumListActivity activity;
    final GestureDetector detector;

    ActivityTouchListener(AlbumListActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
