/*
 * Shows the uploader's name in the top bar once the app bar has scrolled almost fully shut, and
 * hides it otherwise.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 顶部收起时在工具栏显示名字, 展开时隐藏
 */
class ZiMuZuOffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {

    final ZiMuZuIndexActivity activity;

    ZiMuZuOffsetChangedListener(ZiMuZuIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Does nothing until the title view exists and the profile has loaded.
        if (activity.tvTopName == null || activity.uperInfoParcel == null) {
            return;
        }
        int toolbarHeight = activity.toolbar == null ? 0 : activity.toolbar.getHeight();
        // Collapsed means the scroll is at least the total range minus half the toolbar height.
        // For example, with a range of 400 and a toolbar of 120, an offset of -340 or beyond
        // counts. Offset 0, fully open, never counts.
        boolean collapsed = verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - toolbarHeight / 2;
        activity.tvTopName.setText(activity.uperInfoParcel.getNickName());
        activity.tvTopName.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
    }
}
