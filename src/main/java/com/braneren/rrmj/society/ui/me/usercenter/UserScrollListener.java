/*
 * Loads the next page of the user center list when scrolling stops with the last row visible.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import android.widget.AbsListView;

/**
 * 用户中心列表的滚动：停在最后一行时加载下一页
 */
final class UserScrollListener implements AbsListView.OnScrollListener {
    final UserActivity activity;

    UserScrollListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count check keeps an empty list from loading, since -1 would satisfy the position
        // test; with 20 rows the last visible position must reach 19.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            activity.listViewHelper.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
