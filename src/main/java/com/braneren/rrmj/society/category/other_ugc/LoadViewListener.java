/*
 * Retry click for the category video page's error or empty view. It runs the same
 * onSwifeLayoutRefresh path as a pull-to-refresh.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.view.View;

/**
 * 分类视频页加载失败或为空时点击重试：从第1页重新加载
 */
final class LoadViewListener implements View.OnClickListener {
    final CategoryOhterFragment fragment;

    LoadViewListener(CategoryOhterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onSwifeLayoutRefresh();
    }
}
