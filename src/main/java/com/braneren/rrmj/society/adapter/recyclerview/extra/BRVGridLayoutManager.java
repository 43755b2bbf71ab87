/*
 * Wraps an ABaseGridLayoutManager so the adapter can reach it through AdapterExtraListener.
 * Scroll-location and scroll listeners are forwarded to it, and getLayoutManager returns it as a
 * plain Object. Each constructor installs a BRVGridSpanSizeLookup built on this wrapper. The
 * wrapper holds the span count, the default-span flag and the enabled flag that disable clears.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;
import com.braneren.rrmj.society.adapter.recyclerview.layoutmanager.ABaseGridLayoutManager;

/***
 * 
 * 封装的Extra网格布局管理器
 * 
 * 
 */
public class BRVGridLayoutManager implements AdapterExtraListener {

    private static final String TAG = BRVGridLayoutManager.class.getSimpleName();
    ABaseGridLayoutManager gridLayoutManager;
    int spanCount;
    /**
     * Set only by the constructor that takes no span count.
     */
    boolean useDefaultSpan = false;
    /**
     * Cleared by disable, which BaseRecyclerViewAdapter calls when it is built without a footer.
     * No shown code sets it back to true.
     */
    boolean enabled = true;



    @Override
    public final void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
        gridLayoutManager.setOnRecyclerViewScrollListener(rv, listener);
    }

    @Override
    public final void addScrollListener(RecyclerView rv, RecyclerScrollListener scrollListener) {
        gridLayoutManager.getRecyclerViewScrollManager().addScrollListener(rv, scrollListener);
    }

    @Override
    public final Object getLayoutManager() {
        return gridLayoutManager;
    }

    public BRVGridLayoutManager(Context context, int spanCount) {
        super();
        this.gridLayoutManager = new ABaseGridLayoutManager(context, spanCount);
        this.spanCount = spanCount;
        initSpanSizeLookup();
    }

    /**
     * Delegates with two spans, then sets useDefaultSpan and installs a fresh lookup after the
     * flag is set.
     */
    public BRVGridLayoutManager(Context context) {
        this(context, 2);
        this.useDefaultSpan = true;
        initSpanSizeLookup();
    }

    /**
     * 
     * 标记为不可用
     * 
     */
    @Override
    public final void disable() {
        this.enabled = false;
    }

    private void initSpanSizeLookup() {
        gridLayoutManager.setSpanSizeLookup(new BRVGridSpanSizeLookup(this));
    }

}
