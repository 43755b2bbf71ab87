/*
 * Forwards each pull-to-refresh callback to the held SpecialActivity's onRefreshList; this
 * listener keeps no state besides that activity.
 */
package com.braneren.rrmj.society.main.special;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 下拉刷新专辑详情：从第1页重新加载
 */
final class SpecialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpecialActivity activity;

    SpecialRefreshListener(SpecialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefreshList();
    }
}
