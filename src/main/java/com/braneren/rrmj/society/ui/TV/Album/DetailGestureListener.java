/*
 * A double tap on the official album detail title bar smoothly scrolls rvContent to the top and
 * consumes the gesture.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击官方合辑详情的标题栏：列表回到顶部
 */
final class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OfficalAlbumDetailActivity activity;

    DetailGestureListener(OfficalAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        activity.rvContent.smoothScrollToPosition(0);
        return true;
    }
}
