/*
 * Retry click after a failed channel load: it shows the loading state first, then starts the
 * channel request again.
 */
package com.braneren.rrmj.society.main.newest;

import android.view.View;

/**
 * 频道加载失败时点击重试：重新取频道
 */
final class LoadViewListener implements View.OnClickListener {
    final MainNewestFragment fragment;

    LoadViewListener(MainNewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mLoadView.showLoading();
        fragment.GetSecondSortCategoryTask();
    }
}
