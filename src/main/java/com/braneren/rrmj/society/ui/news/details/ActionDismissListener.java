/*
 * Dismiss callback for the more menu of an image detail activity; the method body is empty, so
 * dismissal has no effect on the page.
 */
package com.braneren.rrmj.society.ui.news.details;

import net.londatiga.android.QuickAction;

/**
 * 更多菜单关闭：页面上没有要复原的状态
 */
final class ActionDismissListener implements QuickAction.OnDismissListener {
    final BaseNewsDetailImageActivity activity;

    ActionDismissListener(BaseNewsDetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
