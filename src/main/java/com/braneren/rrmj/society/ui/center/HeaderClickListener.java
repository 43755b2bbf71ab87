/*
 * Forwards every click on a series center header view to the page's btnClickEvent, passing the
 * clicked view.
 */
package com.braneren.rrmj.society.ui.center;

import android.view.View;

/**
 * 剧集中心头部控件的点击交给页面处理
 */
final class HeaderClickListener implements View.OnClickListener {
    final CenterTVActivity activity;

    HeaderClickListener(CenterTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.btnClickEvent(v);
    }
}
