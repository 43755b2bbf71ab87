/*
 * A Glide bitmap target for the large top poster. After the superclass puts the bitmap into the
 * ImageView, it invalidates the page's blurring view so the blur is drawn again from the new
 * image.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.braneren.rrmj.society.view.BlurringView;

/**
 * 顶部大海报载入后, 让其上的模糊层重新取图
 */
class PosterLoadTarget extends BitmapImageViewTarget {

    final DetailPage page;

    PosterLoadTarget(DramaDetailActivity activity, ImageView view) {
        this(DetailPage.of(activity), view);
    }

    PosterLoadTarget(DetailPage page, ImageView view) {
        super(view);
        this.page = page;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        // The page may have no blurring view, so the invalidate is skipped when it is null.
        BlurringView blurringView = page.blurringView();
        if (blurringView != null) {
            blurringView.invalidate();
        }
    }
}
