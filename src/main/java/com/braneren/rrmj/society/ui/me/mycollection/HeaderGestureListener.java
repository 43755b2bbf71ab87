/*
 * Scrolls the current favourites tab's list back to its top when the header is double-tapped. The
 * current pager item picks the fragment from mPageReferenceMap, and the matching fragment type's
 * makeListScrollToList is called.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 双击收藏页的标题栏：当前页签的列表回到顶部
 */
final class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CollectionActivity activity;

    HeaderGestureListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // The fragment is looked up by the pager's current index, the same key the tab listener
        // uses.
        BaseFragment fragment = activity.mPageReferenceMap.get(activity.mViewPager.getCurrentItem());
        // If no fragment is mapped, or its type is none of these four, nothing scrolls.
        if (fragment instanceof CollectMovieFragment) {
            ((CollectMovieFragment) fragment).makeListScrollToList();
        } else if (fragment instanceof CollectVideoFragment) {
            ((CollectVideoFragment) fragment).makeListScrollToList();
        } else if (fragment instanceof CollectSpecialFragment) {
            ((CollectSpecialFragment) fragment).makeListScrollToList();
        } else if (fragment instanceof CollectNewsFragment) {
            ((CollectNewsFragment) fragment).makeListScrollToList();
        }
        // The double tap is always reported as handled, even when nothing scrolled.
        return true;
    }
}
