/*
 * Render for one view type that inflates its layout and creates its one holder in the constructor,
 * then always returns that same holder. bindEvents connects row clicks and long clicks to the
 * adapter's item listener, then runs the initListener hook. Subclasses fill the row in bindData.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;

/***
 * 
 * BaseRecyclerViewAdapter的一种布局的渲染器: 构造时加载布局并创建ViewHolder
 * 
 */
public abstract class ExtraTypeRender<T> implements AdapterTypeRender<ABRecyclerViewTypeExtraHolder> {

    protected Context context;
    /** 所属的Adapter */
    protected BaseRecyclerViewAdapter adapter;
    /** 该渲染器的ViewHolder */
    public BaseRecyclerViewTypeHolder holder;

    public ExtraTypeRender(Context context, int layoutId, ViewGroup parent, BaseRecyclerViewAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        // The layout is inflated once per render, which matches the base adapter creating one
        // render per holder.
        this.holder = new BaseRecyclerViewTypeHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public ABRecyclerViewTypeExtraHolder createViewHolder() {
        return holder;
    }

    @Override
    public void bindEvents() {
        // 行的点击和长按交给Adapter设置的OnRecyclerViewItemListener(位置不含头布局)
        final BaseRecyclerViewAdapter.OnRecyclerViewItemListener listener = adapter == null ? null : adapter.getOnRecyclerViewItemListener();
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The real position is read at tap time from the value that the last
                    // onBindViewHolder stored.
                    listener.onItemClick(holder.getRealItemPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onItemLongClick(holder.getRealItemPosition());
                }
            });
        }
        // Runs after the row listeners are set, so a subclass can replace them or add listeners
        // for child views.
        initListener();
    }

    /** 初始化事件, ViewHolder创建后调用一次 */
    public void initListener() {
    }

    @Override
    public abstract void bindData(int position);

}
