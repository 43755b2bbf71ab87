/*
 * ViewPager whose intercept step treats an IllegalArgumentException from the parent class as a
 * refusal to intercept, so the touch stays with the child view.
 */
package com.braneren.rrmj.society.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片缩放时多点触摸会让ViewPager的onInterceptTouchEvent抛IllegalArgumentException, 这里吞掉该异常
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false lets the child keep handling the gesture instead of the exception
            // ending it.
            return false;
        }
    }

}
