/*
 * Closes the rating popup when its cancel control is tapped.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

/**
 * 关闭评分框
 */
final class RateCancelClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    RateCancelClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null popup means it was never created, and in that case the click does nothing.
        if (activity.mPingfenPopupWindow != null) {
            activity.mPingfenPopupWindow.dismiss();
        }
    }
}
