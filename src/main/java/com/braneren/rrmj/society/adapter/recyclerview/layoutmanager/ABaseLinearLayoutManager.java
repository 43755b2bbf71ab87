/*
 * Linear layout manager that can turn off scrolling on demand and owns a scroll manager that
 * reports when the list reaches its top or bottom.
 */
package com.braneren.rrmj.society.adapter.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/***
 * 
 * 带滚动管理的线性布局管理器
 * 
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager {

    private final RecyclerViewScrollManager recyclerViewScrollManager = new RecyclerViewScrollManager(this);
    private boolean scrollEnabled = true;

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    public ABaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** 禁止滚动时(例如全屏播放)列表不能滑动 */
    public void setScrollEnabled(boolean scrollEnabled) {
        // Scrolling is blocked on both axes at once; the next scroll request reads the new value.
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The orientation check from super still applies, so enabling scrolling never allows the
        // cross axis.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    public RecyclerViewScrollManager getRecyclerViewScrollManager() {
        return recyclerViewScrollManager;
    }

    public void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
        // Attaches the scroll manager to rv, detaching it from any earlier RecyclerView.
        recyclerViewScrollManager.setOnRecyclerViewScrollLocationListener(rv, listener);
    }

}
