/*
 * Bridges the mvc data callback to the recycler-view QuickAdapter with typed data.
 * notifyDataChanged receives a List directly and replaces the items on refresh or appends them
 * otherwise. getData and getDataList both return the inherited data field itself, so callers see
 * the live list.
 */
package com.joanzapata.android.recycleview;

import android.content.Context;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class QuickListAdapter<T> extends QuickAdapter<T> implements IDataAdapter<List<T>> {

    public View.OnClickListener mClick;

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickListAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }


    public void setOnClickListener(View.OnClickListener clickListener) {
        mClick = clickListener;
    }

    @Override
    public List<T> getData() {
        return getDataList();
    }

    @Override
    public void notifyDataChanged(List<T> data, boolean isRefresh) {
        if (isRefresh) {
            // Nothing checks for null or empty here; such input goes to replaceAll and addAll
            // unchanged.
            replaceAll(data);
        } else {
            addAll(data);
        }
    }

    public List<T> getDataList() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}
