/*
 * Draws a blurred copy of another view. Each onDraw renders that view into a bitmap one eighth its
 * size, box-blurs it horizontally then vertically, and stretches the result over this view. The
 * bitmap is reused until the source size changes.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 把另一个View(setBlurredView)缩小后模糊, 再铺满自己画出来
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 3;
    private View blurredView;
    private Bitmap bitmap;
    private final Rect dst = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a source view is set and laid out with a nonzero size.
        if (blurredView == null || blurredView.getWidth() == 0 || blurredView.getHeight() == 0) {
            return;
        }
        // Example: a 1080x1920 source gives a 135x240 bitmap. The max keeps a source narrower than
        // 8 px at least 1 px wide.
        int w = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
        int h = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Clearing to transparent stops the previous frame from showing through where the source
        // draws nothing.
        bitmap.eraseColor(0);
        Canvas small = new Canvas(bitmap);
        // Scaling the canvas by 1/8 lets the source draw its full-size content into the small
        // bitmap.
        small.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        blurredView.draw(small);
        boxBlur(bitmap, RADIUS);
        dst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(bitmap, null, dst, null);
    }

    /** 横竖各做一遍均值模糊 */
    private static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bmp.getPixels(src, 0, w, 0, 0, w, h);
        blurPass(src, tmp, w, h, r, true);
        blurPass(tmp, src, w, h, r, false);
        bmp.setPixels(src, 0, w, 0, 0, w, h);
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window runs from i-r to i+r, clamped to the line, and n counts the samples
                // actually taken, so edge pixels average fewer values. With r = 3, i = 0 covers
                // 0..3 and n = 4.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? l * w + k : k * w + l];
                    // The unsigned shift keeps alpha in 0..255 when the top bit is set.
                    a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
                }
                out[horizontal ? l * w + i : i * w + l] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

}
