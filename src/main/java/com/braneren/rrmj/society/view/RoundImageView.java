/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, using the
 * radius in pixels set by setRectAdius. A radius of zero or less draws it as a plain image.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片, 圆角半径由setRectAdius设置(像素)
 */
public class RoundImageView extends AppCompatImageView {

    private float radius;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw, so it follows the current size.
        if (radius > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // Clipping has to come before super.onDraw so that the image itself is cut to the
            // rounded shape.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
