/*
 * Blurs a bitmap for Glide by running a box blur twice, first along rows and then along columns,
 * which together approximate averaging each pixel over a (2r+1) by (2r+1) square clipped at the
 * edges. The result keeps the source size and ignores outWidth and outHeight. getId includes the
 * radius, so results for different radii are cached separately.
 */
package com.braneren.rrmj.society.common.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide变换：模糊（海报背景），radius为模糊半径（像素）
 */
public class BlurTransformation extends BitmapTransformation {

    private final int mRadius;

    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        super(pool);
        mRadius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // A radius of 0 or less copies the pixels into the new bitmap unchanged.
        if (mRadius > 0) {
            int[] tmp = new int[w * h];
            boxBlur(pixels, tmp, w, h, mRadius, true);
            boxBlur(tmp, pixels, w, h, mRadius, false);
        }
        // Reuses a pooled bitmap of the same size when one is free; otherwise allocates a new one.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * 一维方框模糊：horizontal为真时按行，否则按列
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped to the line, so n counts only real pixels: with r of 2,
                // pixel 0 averages pixels 0 to 2 and n is 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // Each ARGB channel is summed separately; >>> keeps alpha unsigned, whereas >>
                    // would carry the sign bit of opaque pixels into the sum.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division truncates each channel's average: the values 255, 254 and 254
                // give 254.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        return getClass().getName() + mRadius;
    }
}
