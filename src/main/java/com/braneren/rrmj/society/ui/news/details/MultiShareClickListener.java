/*
 * Forwards a tap on the share button to the image news page's sharNewsDetail, with no checks of
 * its own.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 分享组图资讯
 */
final class MultiShareClickListener implements View.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiShareClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sharNewsDetail();
    }
}
