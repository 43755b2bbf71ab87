/*
 * Forwards each pull-to-refresh callback to the held SpecialListActivity's onRefreshList; this
 * listener keeps no state besides that activity.
 */
package com.braneren.rrmj.society.main.special;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新专辑列表：从第1页重新加载
 */
final class SpecialListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpecialListActivity activity;

    SpecialListRefreshListener(SpecialListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefreshList();
    }
}
