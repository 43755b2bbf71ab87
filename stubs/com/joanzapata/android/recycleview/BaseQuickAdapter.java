// Stand-in for base-adapter-helper's (com.joanzapata.android.recycleview, fork) RecyclerView adapter over a
// List<T>; subclasses fill a row in convert(..), a row click goes to the OnItemClickListener;
// the row view's tag holds its position.
package com.joanzapata.android.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.android.RowListChanges;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, H extends BaseAdapterHelper> extends RecyclerView.Adapter<BaseAdapterHelper> implements RowListChanges<T> {

    protected final Context context;
    protected final int layoutResId;
    protected List<T> data;
    protected OnItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public BaseAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final BaseAdapterHelper helper = createHelper(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, helper.getLayoutPosition());
                }
            }
        });
        return helper;
    }

    protected abstract BaseAdapterHelper createHelper(View itemView);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseAdapterHelper holder, int position) {
        holder.itemView.setTag(position);
        convert((H) holder, getItem(position));
    }

    protected abstract void convert(H helper, T item);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
