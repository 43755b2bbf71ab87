/*
 * Adds only setAutoPlay to AutoScrollRender, a public name for setAutoScroll so callers can start
 * or stop scrolling.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 列表里的轮播行，随页面前后台开关自动翻页
 */
public class ListRenderer extends AutoScrollRender {

    public ListRenderer(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, adapter);
    }

    public void setAutoPlay(boolean autoPlay) {
        setAutoScroll(autoPlay);
    }
}
