/*
 * A TextView whose touch result, when a LocalLinkMovementMethod is installed, is true only if that
 * method set mLinkHit during the superclass call, so touches that miss a link fall through to the
 * parent layout.
 */
package com.braneren.rrmj.html;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 显示 Html 内容的 TextView。配合 LocalLinkMovementMethod：只有点中图片链接时才消费触摸，
 * 其余触摸交给父布局（例如列表项的点击）。
 */
public class HtmlTextView extends TextView {

    /** 本次触摸是否点中了链接，由 LocalLinkMovementMethod 设置 */
    public boolean mLinkHit;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before every event so a hit from an earlier touch cannot carry over into this one.
        mLinkHit = false;
        boolean handled = super.onTouchEvent(event);
        if (getMovementMethod() instanceof LocalLinkMovementMethod) {
            return mLinkHit;
        }
        return handled;
    }
}
