/*
 * Turns reaching the bottom of the album list into a next-page load by reading the activity's
 * isLoadingData and isEnd flags directly; reaching the top does nothing.
 */
package com.braneren.rrmj.society.main.special;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 专辑列表滑到底部时，没有在加载、也没到最后一页，就加载下一页
 */
final class SpecialListScrollListener implements RecyclerScrollLocationListener {
    final SpecialListActivity activity;

    SpecialListScrollListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        // Without these guards, repeated bottom events would start overlapping loads or ask for
        // pages past the end.
        if (!activity.isLoadingData && !activity.isEnd) {
            activity.loadMore();
        }
    }
}
