// Stand-in for base-adapter-helper's (com.joanzapata.android, fork) list adapter over a List<T>: one row layout
// or several through MultiItemTypeSupport; subclasses fill a row in convert(..).
package com.joanzapata.android;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter implements RowListChanges<T> {

    protected final Context context;
    protected int layoutResId;
    protected List<T> data;
    protected MultiItemTypeSupport<T> multiItemSupport;

    public BaseQuickAdapter(Context context) {
        this(context, 0, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(Context context, List<T> data, MultiItemTypeSupport<T> multiItemSupport) {
        this(context, 0, data);
        this.multiItemSupport = multiItemSupport;
    }

    public void setMultiItemSupport(MultiItemTypeSupport<T> multiItemSupport) {
        this.multiItemSupport = multiItemSupport;
    }

    /** 换成调用方的列表（不复制） */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public List<T> getData() {
        return data;
    }

    public int getListSize() {
        return data.size();
    }

    @Override
    public int getCount() {
        // Counts only the data rows. base-adapter-helper's adapter adds one more row for its
        // indeterminate progress footer while that footer is shown. This stub has no such row.
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return multiItemSupport != null ? multiItemSupport.getViewTypeCount() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return multiItemSupport != null ? multiItemSupport.getItemViewType(position, getItem(position)) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(position, helper, getItem(position));
        return helper.getView();
    }

    /** 布局：多种行时由 MultiItemTypeSupport 决定 */
    protected int getLayoutId(int position) {
        return multiItemSupport != null ? multiItemSupport.getLayoutId(position, getItem(position)) : layoutResId;
    }

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);

    protected void convert(H helper, T item) {
    }

    protected void convert(int position, H helper, T item) {
        convert(helper, item);
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        data.remove(item);
        notifyDataSetChanged();
    }
}
