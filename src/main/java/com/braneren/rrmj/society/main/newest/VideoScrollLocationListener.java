/*
 * Requests the next page of the newest-video list when the list reaches its bottom. The request is
 * skipped while the fragment's isLoadingData flag shows a load is in progress, and reaching the
 * top does nothing.
 */
package com.braneren.rrmj.society.main.newest;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/**
 * 最新视频滑到底部时，没有在加载就加载下一页
 */
final class VideoScrollLocationListener implements RecyclerScrollLocationListener {
    final ListVideoFragment fragment;

    VideoScrollLocationListener(ListVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScrollToBottom() {
        if (!fragment.isLoadingData) {
            fragment.loadMore();
        }
    }
}
