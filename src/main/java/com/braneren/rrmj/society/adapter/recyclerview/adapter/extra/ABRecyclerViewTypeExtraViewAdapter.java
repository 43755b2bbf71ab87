/*
 * Adapter that wraps subclass rows with an optional header and an optional footer. Each extra
 * counts as one row only while its provider returns a non-null view. Adapter positions are shifted
 * by the header count before they reach the subclass, so subclasses always see positions starting
 * at 0. For each data view type a render is created, and it both builds the holder and, being kept
 * in the holder's itemView tag, binds data later.
 */
package com.braneren.rrmj.society.adapter.recyclerview.adapter.extra;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;

/***
 * 
 * 封装的带头/尾布局的多布局Adapter
 * 
 * 子类只处理头尾之外的数据项(ExcludeExtraView), position都是去掉头布局后的位置
 * 
 */
public abstract class ABRecyclerViewTypeExtraViewAdapter extends RecyclerView.Adapter<ABRecyclerViewTypeExtraHolder> {

    /** 头布局的viewType */
    public static final int TYPE_EXTRA_HEADER = Integer.MIN_VALUE;
    /** 尾布局的viewType */
    public static final int TYPE_EXTRA_FOOTER = Integer.MIN_VALUE + 1;

    protected Context context;
    private AdapterExtraProvider headerProvider;
    private AdapterExtraProvider footerProvider;

    public ABRecyclerViewTypeExtraViewAdapter(Context context, AdapterExtraProvider headerProvider, AdapterExtraProvider footerProvider) {
        this.context = context;
        this.headerProvider = headerProvider;
        this.footerProvider = footerProvider;
    }

    /** 通过viewType来获得对应的AdapterTypeRender(不含头尾) */
    public abstract AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType);

    /** 数据项的数量(不含头尾) */
    public abstract int getItemCountExcludeExtraView();

    /** 数据项的viewType(不含头尾) */
    public abstract int getItemViewTypeExcludeExtraView(int position);

    private int getHeaderCount() {
        // The view is checked each time, so a provider can hide its header by returning null.
        return headerProvider != null && headerProvider.getView() != null ? 1 : 0;
    }

    private int getFooterCount() {
        return footerProvider != null && footerProvider.getView() != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getItemCountExcludeExtraView() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with a header, 5 items and a footer: position 0 is the header, positions 1 to 5
        // map to real rows 0 to 4, and position 6 is the footer.
        if (position < getHeaderCount()) {
            return TYPE_EXTRA_HEADER;
        }
        int realPosition = position - getHeaderCount();
        if (realPosition >= getItemCountExcludeExtraView()) {
            return TYPE_EXTRA_FOOTER;
        }
        return getItemViewTypeExcludeExtraView(realPosition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ABRecyclerViewTypeExtraHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EXTRA_HEADER || viewType == TYPE_EXTRA_FOOTER) {
            View extraView = (viewType == TYPE_EXTRA_HEADER ? headerProvider : footerProvider).getView();
            // A View can have only one parent, so the extra view is detached before it is reused
            // as a new holder's itemView.
            if (extraView.getParent() instanceof ViewGroup) {
                ((ViewGroup) extraView.getParent()).removeView(extraView);
            }
            return new ABRecyclerViewTypeExtraHolder(extraView);
        }
        // A new render is created for each holder, so one render is tied to exactly one holder.
        AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render = getAdapterTypeRenderExcludeExtraView(parent, viewType);
        ABRecyclerViewTypeExtraHolder holder = render.createViewHolder();
        // 渲染器放在itemView的tag里, 绑定数据时取出
        holder.itemView.setTag(R.id.ab__id_adapter_item_type_render, render);
        render.bindEvents();
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ABRecyclerViewTypeExtraHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_EXTRA_HEADER || viewType == TYPE_EXTRA_FOOTER) {
            // Header and footer views are bound by their providers, not here.
            return;
        }
        int realPosition = position - getHeaderCount();
        // The real position is stored on the holder so click handlers can read it later without
        // the header offset.
        holder.setRealItemPosition(realPosition);
        AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render = (AdapterTypeRender<ABRecyclerViewTypeExtraHolder>) holder.itemView.getTag(R.id.ab__id_adapter_item_type_render);
        render.bindData(realPosition);
    }

}
