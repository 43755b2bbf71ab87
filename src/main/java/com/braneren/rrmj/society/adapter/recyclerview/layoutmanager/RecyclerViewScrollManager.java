/*
 * Scroll listener that sits on one RecyclerView at a time. Each scroll-state change and scroll
 * delta is forwarded to every registered listener. After each scroll event the layout manager's
 * visible positions are checked, and the location listener is told when the list reaches the
 * bottom or the top. Both registration methods attach to the given view first, so adding either
 * kind of listener starts the dispatch.
 */
package com.braneren.rrmj.society.adapter.recyclerview.layoutmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.RecyclerScrollLocationListener;

import java.util.ArrayList;
import java.util.List;

/***
 * 
 * RecyclerView的滚动管理: 分发滚动事件, 判断是否滚动到顶部/底部
 * 
 */
public class RecyclerViewScrollManager extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final List<RecyclerScrollListener> scrollListeners = new ArrayList<>();
    private RecyclerScrollLocationListener locationListener;
    private RecyclerView attached;

    public RecyclerViewScrollManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private void attach(RecyclerView rv) {
        // Attaching to a different view removes this listener from the old one, so events never
        // arrive from two lists.
        if (attached != rv) {
            if (attached != null) {
                attached.removeOnScrollListener(this);
            }
            attached = rv;
            rv.addOnScrollListener(this);
        }
    }

    public void addScrollListener(RecyclerView rv, RecyclerScrollListener scrollListener) {
        attach(rv);
        // A null listener or one already in the list is ignored, so each listener gets every event
        // only once.
        if (scrollListener != null && !scrollListeners.contains(scrollListener)) {
            scrollListeners.add(scrollListener);
        }
    }

    public void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener) {
        attach(rv);
        // Only one location listener is kept, and setting another replaces it.
        locationListener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        for (RecyclerScrollListener l : scrollListeners) {
            l.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        for (RecyclerScrollListener l : scrollListeners) {
            l.onScrolled(recyclerView, dx, dy);
        }
        if (locationListener == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // A delta of 0 on both axes, as from a layout pass, reports neither end.
        if (dy > 0 || dx > 0) {
            // 向下(右)滚动时, 最后一项可见即到底部
            if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
                locationListener.onScrollToBottom();
            }
        } else if (dy < 0 || dx < 0) {
            // The top is reported only when item 0 is fully visible, not when it is partly
            // visible.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                locationListener.onScrollToTop();
            }
        }
    }

}
