package com.braneren.rrmj.society.main.dramaDetail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 顶部大海报载入后, 让其上的模糊层重新取图
 */
class PosterLoadTarget2 extends BitmapImageViewTarget {

    final MovieDetailActivity activity;

    PosterLoadTarget2(MovieDetailActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        super.onResourceReady(resource, glideAnimation);
        if (activity.blurringView != null) {
            activity.blurringView.invalidate();
        }
    }
}
