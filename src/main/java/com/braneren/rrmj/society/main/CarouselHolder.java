/*
 * Recommend-page marquee row that adds nothing to AutoScrollRender except the public field
 * scroller, which the constructor sets once to the base viewPager.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;

/**
 * 推荐页的走马灯行(scroller 是它的自动翻页控件)
 */
public class CarouselHolder extends AutoScrollRender {

    public AutoScrollViewPager scroller;

    public CarouselHolder(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, adapter);
        scroller = viewPager;
    }
}
