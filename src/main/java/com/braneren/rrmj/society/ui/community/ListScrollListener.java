/*
 * Scroll listener for a forum's post list. It fades in the title bar background as the header
 * poster moves up, records the first visible row, and asks for the next page once the last row is
 * on screen.
 */
package com.braneren.rrmj.society.ui.community;

import android.widget.AbsListView;

/**
 * 专区帖子列表滚动：头部海报移出时标题栏背景渐显；滑到底部时加载下一页
 */
final class ListScrollListener implements AbsListView.OnScrollListener {
    final CommunityDetailActivity activity;

    ListScrollListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.bgDrawable != null
                && activity.fromType != CommunityDetailActivity.TYPE_FROM_TOP_ZONGHE_TUIJIAN) {
            int alpha = 255;
            // The poster is measured only while row 0 is visible; further down, the background
            // stays fully opaque.
            if (firstVisibleItem == 0 && activity.ivForumPoster2 != null && activity.ivPosterMarginTop > 0) {
                activity.ivForumPoster2.getLocationOnScreen(activity.ivPosterLocation);
                int moved = activity.ivPosterMarginTop - activity.ivPosterLocation[1];
                // Example: with a margin of 300 and the poster now at y 150, moved is 150 and
                // alpha is 127. Results below 0 or above 255 are clamped.
                alpha = Math.max(0, Math.min(255, moved * 255 / activity.ivPosterMarginTop));
            }
            activity.bgDrawable.setAlpha(alpha);
        }
        activity.prevVisibleItem = firstVisibleItem;
        // Requires a non-empty list whose last row is visible, plus a helper to load with.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && activity.listViewHelper != null) {
            activity.listViewHelper.loadMore();
        }
    }
}
