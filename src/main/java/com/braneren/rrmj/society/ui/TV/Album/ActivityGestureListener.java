/*
 * Gesture callback for the album list title bar: a double tap smoothly scrolls rvContent to
 * position 0 and consumes the event.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击合辑列表的标题栏：列表回到顶部
 */
final class ActivityGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AlbumListActivity activity;

    ActivityGestureListener(AlbumListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        activity.rvContent.smoothScrollToPosition(0);
        return true;
    }
}
