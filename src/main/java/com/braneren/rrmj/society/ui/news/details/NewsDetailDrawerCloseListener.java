/*
 * Turns the news detail page's expand arrow back to 0 degrees when the drawer closes, undoing the
 * 180-degree turn set by the open listener.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.widget.MultiDirectionSlidingDrawer;

/**
 * 抽屉关闭：箭头恢复朝下
 */
final class NewsDetailDrawerCloseListener implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {
    final BaseNewsDetailActivity activity;

    NewsDetailDrawerCloseListener(BaseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.iv_expansion.setRotation(0f);
    }
}
