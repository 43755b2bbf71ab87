/*
 * Callbacks fired when scrolling reaches either end of the list.
 */
package com.braneren.rrmj.society.adapter.recyclerview.base;

/***
 * 
 * RecyclerView滚动到顶部/底部的监听
 * 
 */
public interface RecyclerScrollLocationListener {

    void onScrollToTop();

    void onScrollToBottom();

}
