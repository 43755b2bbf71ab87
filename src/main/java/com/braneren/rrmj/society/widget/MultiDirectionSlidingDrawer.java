/*
 * Panel that slides up from one height below into place and back down, using translation
 * animations. open and close are ignored while an animation runs or when the panel is already in
 * the target state. animating is set when a slide starts, while opened changes and the matching
 * listener fires only when it ends. The view is GONE after inflation and goes back to GONE after
 * closing.
 */
package com.braneren.rrmj.society.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 从底部滑出的抽屉: open()滑入, close()滑出后隐藏; 动画过程中isAnimating()为true
 */
public class MultiDirectionSlidingDrawer extends FrameLayout {

    private static final long DURATION = 250;

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    /** 是否已打开 */
    public boolean opened = false;
    private boolean animating = false;
    private OnDrawerOpenListener openListener;
    private OnDrawerCloseListener closeListener;

    public MultiDirectionSlidingDrawer(Context context) {
        super(context);
    }

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hidden from the start, so the drawer stays closed until open is called.
        setVisibility(GONE);
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        openListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        closeListener = listener;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void open() {
        // Any running animation blocks this call, so open during a close does nothing rather than
        // reversing it.
        if (opened || animating) {
            return;
        }
        animating = true;
        setVisibility(VISIBLE);
        // Starts one full height below; before layout the height is 0, so the screen height is
        // used instead, for example 1920 px.
        setTranslationY(getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels);
        animate().translationY(0).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // State flips only at the end, so opened stays false during the slide-in and close
                // is refused until then.
                animating = false;
                opened = true;
                if (openListener != null) {
                    openListener.onDrawerOpened();
                }
            }
        }).start();
    }

    public void close() {
        if (!opened || animating) {
            return;
        }
        animating = true;
        // Slides down by its own height, just out of its bounds.
        animate().translationY(getHeight()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                opened = false;
                // Hidden after the slide, so it takes no touches or layout space while closed.
                setVisibility(GONE);
                if (closeListener != null) {
                    closeListener.onDrawerClosed();
                }
            }
        }).start();
    }

}
