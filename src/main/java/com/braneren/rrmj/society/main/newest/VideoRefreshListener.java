/*
 * Passes a SwipeRefreshLayout pull gesture to the fragment that owns the newest-video list, so the
 * fragment runs the reload itself.
 */
package com.braneren.rrmj.society.main.newest;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新最新视频：从第1页重新加载
 */
final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ListVideoFragment fragment;

    VideoRefreshListener(ListVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.onSwifeLayoutRefresh();
    }
}
