/*
 * Maps reaching the bottom of the album detail list to SpecialActivity.loadMore; reaching the top
 * does nothing.
 */
package com.braneren.rrmj.society.main.special;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 专辑详情滑到底部时加载下一页
 */
final class SpecialScrollListener implements RecyclerScrollLocationListener {
    final SpecialActivity activity;

    SpecialScrollListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        // No loading or end-of-data check is made here, so every bottom event calls loadMore; any
        // such guard is left to loadMore.
        activity.loadMore();
    }
}
