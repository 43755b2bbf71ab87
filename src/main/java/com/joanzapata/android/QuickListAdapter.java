package com.joanzapata.android;

import android.content.Context;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class QuickListAdapter<D> extends QuickAdapter<D> implements IDataAdapter {

    public View.OnClickListener clickListener;

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickListAdapter(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {
        updateData((List) data, isRefresh);
    }

    /**
     * On refresh, a null or empty list takes the no-argument path. When loading more, null is
     * ignored and anything else is passed on.
     */
    public void updateData(List<D> data, boolean isRefresh) {
        if (isRefresh) {
            if (data != null && data.size() != 0) {
                b(data);
            } else {
                a();
            }
        } else {
            if (data != null) {
                a(data);
            }
        }
    }

    public List<D> getDataList() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        // Requires the data field to be non-null.
        return data.isEmpty();
    }
}
