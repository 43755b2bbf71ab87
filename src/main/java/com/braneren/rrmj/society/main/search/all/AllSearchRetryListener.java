/*
 * Retry button for the combined search: a click runs the same refresh path as a swipe, so both
 * start the search over.
 */
package com.braneren.rrmj.society.main.search.all;

import android.view.View;

/**
 * 加载失败或无结果时点击重试：重新搜索
 */
final class AllSearchRetryListener implements View.OnClickListener {
    final AllSearchFragment fragment;

    AllSearchRetryListener(AllSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
