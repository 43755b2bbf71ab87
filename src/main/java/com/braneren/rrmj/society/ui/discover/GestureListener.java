/*
 * Gesture callbacks for the discover header; a double tap jumps the list back to its first row.
 */
package com.braneren.rrmj.society.ui.discover;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击发现页的标题栏：列表回到顶部
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final DiscoverMainFragment fragment;

    GestureListener(DiscoverMainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 接下按下事件，标题栏才会收到后续的抬起和第二次点击
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Null when the fragment's view isn't built, in which case the tap is only consumed.
        if (fragment.mListView != null) {
            // setSelection jumps to the row without scrolling animation.
            fragment.mListView.setSelection(0);
        }
        return true;
    }
}
