/*
 * Shows the drama title view once the app bar is nearly collapsed, and hides it otherwise. Unlike
 * the movie version, the title text is not set here.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 顶部栏收起时在工具栏显示剧名, 展开时隐藏
 */
class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    final DramaDetailActivity activity;

    OffsetChangedListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.tvTitle == null || activity.mSeasonDetailParcel == null) {
            return;
        }
        int toolbarHeight = activity.toolbar == null ? 0 : activity.toolbar.getHeight();
        // For example, with range 500 and toolbar 120, the title is visible at |offset| of 440 or
        // more, and never at offset 0.
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - toolbarHeight / 2;
        activity.tvTitle.setVisibility(collapsed && verticalOffset != 0 ? View.VISIBLE : View.GONE);
    }
}
