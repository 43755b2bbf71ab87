/*
 * Double tapping the post detail title bar jumps the floor list to row 0; the list is read from
 * the activity field at tap time.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击帖子详情的标题栏：楼层列表回到顶部
 */
final class ArticleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CommunityArticleDetailsActivity activity;

    ArticleGestureListener(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (activity.mListView != null) {
            activity.mListView.setSelection(0);
        }
        // Returning true marks the double tap as handled.
        return true;
    }
}
