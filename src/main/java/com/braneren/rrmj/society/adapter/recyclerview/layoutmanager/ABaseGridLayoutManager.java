/*
 * Grid layout manager that owns a scroll manager for itself, so callers can add scroll listeners
 * and be told when the grid reaches its top or bottom.
 */
package com.braneren.rrmj.society.adapter.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

/***
 * 
 * 带滚动管理的网格布局管理器
 * 
 */
public class ABaseGridLayoutManager extends GridLayoutManager {

    /**
     * Works because GridLayoutManager is a LinearLayoutManager, so the scroll manager can read the
     * visible positions.
     */
    private final RecyclerViewScrollManager recyclerViewScrollManager = new RecyclerViewScrollManager(this);

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public RecyclerViewScrollManager getRecyclerViewScrollManager() {
        return recyclerViewScrollManager;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
        // Also attaches the scroll manager to rv, moving it off any list it was attached to
        // before.
        recyclerViewScrollManager.setOnRecyclerViewScrollLocationListener(rv, listener);
    }

}
