/*
 * Forwards a click on the load view to the fragment's onSwifeLayoutRefresh, the same call the
 * pull-to-refresh listener makes.
 */
package com.braneren.rrmj.society.main;

import android.view.View;

/**
 * 推荐页加载失败或为空时点击重试：从第1页重新加载
 */
final class LoadViewRefreshListener implements View.OnClickListener {
    final TVRecommendFragment fragment;

    LoadViewRefreshListener(TVRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
