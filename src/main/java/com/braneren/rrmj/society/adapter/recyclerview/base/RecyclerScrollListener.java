/*
 * Scroll callbacks that RecyclerViewScrollManager forwards unchanged to each registered listener.
 */
package com.braneren.rrmj.society.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;

/***
 * 
 * RecyclerView的滚动监听
 * 
 */
public interface RecyclerScrollListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

}
