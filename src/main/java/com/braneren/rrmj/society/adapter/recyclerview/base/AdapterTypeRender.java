package com.braneren.rrmj.society.adapter.recyclerview.base;

/***
 * 
 * 一种布局类型的渲染器: 创建ViewHolder, 绑定事件, 绑定数据
 * 
 */
public interface AdapterTypeRender<T> {

    /** 该渲染器的ViewHolder */
    T createViewHolder();

    /** 绑定事件, 每个ViewHolder创建后调用一次 */
    void bindEvents();

    /** 绑定position位置的数据 */
    void bindData(int position);

}
