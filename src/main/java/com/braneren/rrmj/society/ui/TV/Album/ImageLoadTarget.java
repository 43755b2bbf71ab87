/*
 * Glide target for the album cover: the loaded bitmap is set on the given image view, then
 * blurringView is invalidated so the blur layer redraws from the new image instead of stale
 * content.
 */
package com.braneren.rrmj.society.ui.TV.Album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 合辑封面载入后放进头部的图片，再让毛玻璃层按新图重画
 */
final class ImageLoadTarget extends SimpleTarget<Bitmap> {
    final UperAlbumDetailActivity activity;
    final ImageView imageView;

    ImageLoadTarget(UperAlbumDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        imageView.setImageBitmap(resource);
        activity.blurringView.invalidate();
    }
}
