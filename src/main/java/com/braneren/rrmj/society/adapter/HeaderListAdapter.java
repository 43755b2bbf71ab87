/*
 * A RecyclerView adapter that puts a fixed header view at position 0 and fills the later positions
 * from a list fed through IDataAdapter.notifyDataChanged. Subclasses create and bind the item
 * holders, mapping position p to items.get(p - 1).
 */
package com.braneren.rrmj.society.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 第0项是头部、后面每项一条数据的列表(数据由 MVCHelper 交来); 子类只建、绑数据项
 */
public abstract class HeaderListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IDataAdapter<List<T>> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    protected final Activity activity;
    private final View headerView;
    protected final List<T> items = new ArrayList<>();

    protected HeaderListAdapter(Activity activity, View headerView) {
        this.activity = activity;
        this.headerView = headerView;
    }

    /** 建一个数据项 */
    protected abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    @Override
    public void notifyDataChanged(List<T> data, boolean isRefresh) {
        // A refresh replaces the list; otherwise the new page is appended. Null data only triggers
        // a redraw.
        if (isRefresh) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return items;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Always one more than the data size, so an empty list still shows the header.
        return items.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Wraps the supplied header view directly, so no layout is inflated for it.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return onCreateItemHolder(parent);
    }
}
