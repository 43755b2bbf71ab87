/*
 * Gives Html parsing a placeholder drawable for each img source and fills it in once Glide
 * delivers the bitmap. The placeholder goes back at once with empty bounds. The Glide callback
 * then scales the image to the TextView's inner width, copies the bounds onto the placeholder and
 * stores the real drawable inside it. Last, it sets the same text again so the layout picks up the
 * new size.
 */
package com.braneren.rrmj.html.parser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Html 中 img 标签的图片：先返回空白占位，用 Glide 下载后按 TextView 的宽度缩放，再刷新文字
 */
public class GlideImageGetter implements Html.ImageGetter {

    private final Context mContext;
    private final TextView mTextView;

    public GlideImageGetter(Context context, TextView textView) {
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // A missing or empty source gets a placeholder that stays blank, since no download is
        // started.
        if (source == null || source.length() == 0) {
            return urlDrawable;
        }
        Glide.with(mContext).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(mContext.getResources(), resource);
                int width = resource.getWidth();
                int height = resource.getHeight();
                int maxWidth = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
                // Scales down and keeps the aspect ratio: a 1000x500 image in a 600 px content
                // area becomes 600x300. A width of 0, as before layout, keeps the original size.
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                // The text layout measures the placeholder, not the inner drawable, so both need
                // the same bounds.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = drawable;
                // 重新设置文字，让 TextView 按图片的新尺寸排版
                mTextView.setText(mTextView.getText());
            }
        });
        return urlDrawable;
    }

    /**
     * 图片下载完成前的占位
     */
    static final class UrlDrawable extends BitmapDrawable {
        /**
         * Stays null until the download finishes, so draw paints nothing until then.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
