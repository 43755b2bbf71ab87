/*
 * On a double tap, smoothly scrolls the history list back to its first item.
 */
package com.braneren.rrmj.society.ui.TV.history;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击标题栏：列表滑到顶部
 */
final class HistoryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TVHistoryActivity activity;

    HistoryGestureListener(TVHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (activity.mListView != null) {
            activity.mListView.smoothScrollToPosition(0);
        }
        // Returns true even when there is no list, so the double tap counts as handled.
        return true;
    }
}
