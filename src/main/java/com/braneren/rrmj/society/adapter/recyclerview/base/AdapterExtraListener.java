package com.braneren.rrmj.society.adapter.recyclerview.base;

import android.support.v7.widget.RecyclerView;

/***
 * 
 * 布局管理器的封装: BaseRecyclerViewAdapter通过它拿到LayoutManager和滚动监听
 * 
 */
public interface AdapterExtraListener {

    /** 监听RecyclerView滚动到顶部/底部 */
    void setOnRecyclerViewScrollLocationListener(RecyclerView rv, RecyclerScrollLocationListener listener);

    /** 添加滚动监听 */
    void addScrollListener(RecyclerView rv, RecyclerScrollListener scrollListener);

    /** 被封装的RecyclerView.LayoutManager */
    Object getLayoutManager();

    /** 没有尾布局时标记为不可用 */
    void disable();

}
