/*
 * Auto-scroll banner renderer with the default top-image click handling; setAutoPlay just turns
 * the pager's automatic paging on or off.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 剧集页顶部的轮播(topImages)，随页面前后台开关自动翻页
 */
public class AutoPlayRenderer extends AutoScrollRender {

    public AutoPlayRenderer(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, adapter);
    }

    public void setAutoPlay(boolean autoPlay) {
        setAutoScroll(autoPlay);
    }
}
