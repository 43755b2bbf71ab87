/*
 * Forwards a tap on the save button to the image news page's saveImage, with no checks of its own.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 保存当前这张图片
 */
final class MultiSaveClickListener implements View.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiSaveClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveImage();
    }
}
