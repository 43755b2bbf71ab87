/*
 * Wraps an ABaseLinearLayoutManager behind AdapterExtraListener, forwarding scroll-location and
 * scroll listeners to it and returning it from getLayoutManager. Its disable has an empty body, so
 * BaseRecyclerViewAdapter's call to it when no footer is given changes nothing here.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;
import com.braneren.rrmj.society.adapter.recyclerview.layoutmanager.ABaseLinearLayoutManager;

/***
 * 
 * 封装的Extra线性布局管理器
 * 
 * 
 */
public class BRVLinearLayoutManager implements AdapterExtraListener {

    /**
     * Public and assigned only in the constructors, so callers may reach the wrapped manager
     * directly.
     */
    public ABaseLinearLayoutManager linearLayoutManager;

    @Override
    public final void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
        linearLayoutManager.setOnRecyclerViewScrollLocationListener(rv, listener);
    }

    @Override
    public final void addScrollListener(RecyclerView rv, RecyclerScrollListener scrollListener) {
        linearLayoutManager.getRecyclerViewScrollManager().addScrollListener(rv, scrollListener);
    }

    @Override
    public final Object getLayoutManager() {
        return linearLayoutManager;
    }

    public BRVLinearLayoutManager(Context context) {
        super();
        linearLayoutManager = new ABaseLinearLayoutManager(context);
    }

    /**
     * Passes the orientation through with false as the third argument, while the one-argument form
     * passes neither.
     */
    public BRVLinearLayoutManager(Context context, int orientation) {
        super();
        linearLayoutManager = new ABaseLinearLayoutManager(context, orientation, false);
    }


    /** 不可实现 */
    @Override
    public final void disable() {

    }

}
