/*
 * Shows the movie title in the toolbar text view once the app bar is nearly collapsed, and hides
 * it otherwise.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 顶部栏收起时在工具栏显示片名, 展开时隐藏
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final MovieDetailActivity activity;

    AppBarOffsetListener(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (activity.tvShowSeasonName == null || activity.mVideoDetailParcel == null) {
            return;
        }
        int toolbarHeight = activity.toolbar == null ? 0 : activity.toolbar.getHeight();
        // Collapsed means scrolled within half a toolbar height of the full range. With range 400
        // and toolbar 100, |offset| must be at least 350. Offset 0 never counts.
        boolean collapsed = verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - toolbarHeight / 2;
        activity.tvShowSeasonName.setText(activity.mVideoDetailParcel.getTitle());
        activity.tvShowSeasonName.setVisibility(collapsed ? View.VISIBLE : View.GONE);
    }
}
