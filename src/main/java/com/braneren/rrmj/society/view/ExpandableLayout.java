/*
 * Hides or shows every child after the first according to the expanded flag; the first child is
 * never touched. The collapsed state is applied once inflation finishes. Children added later keep
 * their own visibility until setExpanded runs again.
 */
package com.braneren.rrmj.society.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 可展开/收起的布局: 收起时只显示第一个子View, 展开时显示全部子View
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded = false;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads android:orientation from XML at index 0, so vertical is only a default, not an
        // override.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
        if (!a.hasValue(0)) {
            setOrientation(VERTICAL);
        }
        a.recycle();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        setExpanded(expanded, false);
    }

    /**
     * @param animate 是否渐显展开的部分
     */
    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(expanded ? VISIBLE : GONE);
            // Only expanding with animate fades children in from transparent over 200 ms;
            // collapsing hides them at once.
            if (expanded && animate) {
                child.setAlpha(0f);
                child.animate().alpha(1f).setDuration(200).start();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(expanded, false);
    }

}
