/*
 * On a double tap on the channel header, scrolls the list of the current sub-category page back to
 * the top. It looks up the fragment for the ViewPager's current item in the activity's page map.
 * It then calls makeListScrollToTop on whichever of the four fragment types that fragment is.
 */
package com.braneren.rrmj.society.category;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.braneren.rrmj.society.category.dram_move.cinema.CategoryMovieFragment;
import com.braneren.rrmj.society.category.dram_move.jp_th.CategoryDramaJTFragment;
import com.braneren.rrmj.society.category.dram_move.usk.CategoryDramaFragment;
import com.braneren.rrmj.society.category.other_ugc.CategoryOhterFragment;
import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 双击频道页的标题：当前子分类页的列表回到顶部
 */
final class CategoryGestureListener extends GestureDetector.SimpleOnGestureListener {
    final OtherCategoryActivity activity;

    CategoryGestureListener(OtherCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // If the pager does not exist yet, the tap is still consumed.
        if (activity.mViewPager == null) {
            return true;
        }
        BaseFragment fragment = activity.mPageReferenceMap.get(activity.mViewPager.getCurrentItem());
        // Any other fragment type, or a missing fragment for that index, is left alone.
        if (fragment instanceof CategoryDramaFragment) {
            ((CategoryDramaFragment) fragment).makeListScrollToTop();
        } else if (fragment instanceof CategoryMovieFragment) {
            ((CategoryMovieFragment) fragment).makeListScrollToTop();
        } else if (fragment instanceof CategoryDramaJTFragment) {
            ((CategoryDramaJTFragment) fragment).makeListScrollToTop();
        } else if (fragment instanceof CategoryOhterFragment) {
            ((CategoryOhterFragment) fragment).makeListScrollToTop();
        }
        return true;
    }
}
