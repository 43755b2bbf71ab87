/*
 * Horizontal tab row whose child views are the tabs, with a line under them that moves when the
 * caller forwards the pager's scroll position to scroll. Every tab is treated as an equal share of
 * the total width.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * ViewPager的简单指示器: 子View是各个标签, 在当前标签下画一条跟随ViewPager滑动的横线
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float translationX;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF00A2FF);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        // LinearLayout sets willNotDraw by default; clearing it makes the view draw itself.
        setWillNotDraw(false);
    }

    private int tabWidth() {
        // With no children this returns zero instead of dividing by zero, and the line then has no
        // length.
        return getChildCount() == 0 ? 0 : getWidth() / getChildCount();
    }

    /**
     * ViewPager的onPageScrolled里调用
     */
    public void scroll(int position, float offset) {
        // Example: width 300 with 3 tabs, position 1 and offset 0.5 give 100 * 1.5 = 150, halfway
        // between the second and the third tab.
        translationX = tabWidth() * (position + offset);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it sits on top, and inset by half the stroke width so the
        // whole line stays inside the bottom edge.
        float y = getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(translationX, y, translationX + tabWidth(), y, paint);
    }

}
