/*
 * Dismiss handler for the season popup. onDismiss has an empty body, so closing the popup changes
 * nothing on the page.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import net.londatiga.android.QuickAction;

/**
 * 季数弹窗关闭: 页面上没有要复原的状态
 */
class QuickActionDismissListener implements QuickAction.OnDismissListener {

    final DramaDetailActivity activity;

    QuickActionDismissListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
