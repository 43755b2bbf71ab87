/*
 * Saves the current image on a long press of a pager photo. The page is found through the view's
 * context, and the press is consumed only when that context is the image news page.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 长按图片：保存当前这张图片
 */
final class MultiPhotoLongClickListener implements View.OnLongClickListener {
    final NewsDetailMultiActivity.SamplePagerAdapter adapter;

    MultiPhotoLongClickListener(NewsDetailMultiActivity.SamplePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getContext() instanceof NewsDetailMultiActivity) {
            ((NewsDetailMultiActivity) v.getContext()).saveImage();
            return true;
        }
        return false;
    }
}
