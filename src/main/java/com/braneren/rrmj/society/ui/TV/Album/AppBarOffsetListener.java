/*
 * Ties pull-to-refresh and the title text to the collapsing header's offset.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.support.design.widget.AppBarLayout;

/**
 * 官方合辑详情的头部折叠：完全展开时才能下拉刷新；折叠后标题栏显示合辑名
 */
final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final OfficalAlbumDetailActivity activity;

    AppBarOffsetListener(OfficalAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        activity.srlRefresh.setEnabled(verticalOffset >= 0);
        // verticalOffset runs from 0 down to minus the total scroll range. With a range of 300, an
        // offset of -300 counts as folded, while -299 still shows an empty title.
        boolean folded = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        activity.tvShowSeasonName.setText(folded ? activity.title : "");
    }
}
