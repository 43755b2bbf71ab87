/*
 * Event carrying a screen rectangle for the category page overlay, set once at construction.
 */
package com.braneren.rrmj.society.eventbus.event;

import android.graphics.Rect;

/**
 * 分类页浮层位置
 */
public class CategoryFuidEvent {

    private Rect rect;

    public CategoryFuidEvent(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
