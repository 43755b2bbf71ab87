/*
 * Links the album detail header's collapse to the page. Each offset change turns pull-to-refresh
 * on or off, sets isFold, and fills or clears the title text.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.support.design.widget.AppBarLayout;

/**
 * 合辑详情的头部折叠：完全展开时才能下拉刷新；折叠后(isFold)标题栏显示合辑名
 */
final class OffsetChangedListener implements AppBarLayout.OnOffsetChangedListener {
    final UperAlbumDetailActivity activity;

    OffsetChangedListener(UperAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.srlRefresh.setEnabled(verticalOffset >= 0);
        // verticalOffset runs from 0 down to minus the total scroll range. For example, with a
        // range of 300, an offset of -300 makes isFold true and -120 makes it false.
        activity.isFold = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        activity.tvShowSeasonName.setText(activity.isFold && activity.subject != null ? activity.subject.getTitle() : "");
    }
}
