/*
 * Double taps on the dynamic page title scroll the child activity list to the top.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击标题：动态列表滑到顶部
 */
final class DynamicGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DynamicMainFragment fragment;

    DynamicGestureListener(DynamicMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The child fragment may not exist yet; the tap is still consumed.
        if (fragment.dynamicBaseFragment != null) {
            fragment.dynamicBaseFragment.makeListScrollToTop();
        }
        return true;
    }
}
