/*
 * Double tap on the ranking header: finds the fragment of the pager's current page in
 * mPageReferenceMap and, if it is a RankTopFragment, scrolls its list to the top.
 */
package com.braneren.rrmj.society.ui.category;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 双击排行榜的顶部：当前页签的列表回到顶部
 */
final class RankTopGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RankTopMainActivity activity;

    RankTopGestureListener(RankTopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        BaseFragment fragment = activity.mPageReferenceMap.get(activity.mViewPager.getCurrentItem());
        // The map may hold another fragment type or nothing at this index; then the tap is only
        // consumed.
        if (fragment instanceof RankTopFragment) {
            ((RankTopFragment) fragment).makeListScrollToTop();
        }
        // The double tap is reported as handled in every case.
        return true;
    }
}
