/*
 * Does nothing when the news detail page's more-menu closes, so closing it by any means leaves the
 * page unchanged.
 */
package com.braneren.rrmj.society.ui.news.details;

import net.londatiga.android.QuickAction;

/**
 * 更多菜单关闭：页面上没有要复原的状态
 */
final class NewsDetailDismissListener implements QuickAction.OnDismissListener {
    final BaseNewsDetailActivity activity;

    NewsDetailDismissListener(BaseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
