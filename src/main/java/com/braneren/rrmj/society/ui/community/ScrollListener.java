/*
 * Shows or hides the fragment's post button based on the direction of each scroll step.
 */
package com.braneren.rrmj.society.ui.community;

import android.support.v7.widget.RecyclerView;

/**
 * 列表上滑时隐藏发帖按钮，下滑时显示
 */
final class ScrollListener extends RecyclerView.OnScrollListener {
    final CommunityListFragment fragment;

    ScrollListener(CommunityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.fab == null) {
            return;
        }
        // A positive dy means the content moved up; a zero step changes nothing.
        if (dy > 0) {
            fragment.fab.hide();
        } else if (dy < 0) {
            fragment.fab.show();
        }
    }
}
