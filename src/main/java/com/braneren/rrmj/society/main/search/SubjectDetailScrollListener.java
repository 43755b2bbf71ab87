/*
 * Enables pull-to-refresh only while the list sits at its top: canScrollVertically(-1) is false
 * exactly when no content lies above, so refresh turns on there and off anywhere else.
 */
package com.braneren.rrmj.society.main.search;

import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到顶部时才允许下拉刷新
 */
final class SubjectDetailScrollListener extends RecyclerView.OnScrollListener {
    final SubjectDetailListActivity activity;

    SubjectDetailScrollListener(SubjectDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        activity.srl_refresh.setEnabled(!recyclerView.canScrollVertically(-1));
    }
}
