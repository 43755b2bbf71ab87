/*
 * Bridges the mvc data callback to a list adapter. notifyDataChanged casts the incoming object to
 * a List and hands it to updateData, which edits the inherited data list through QuickAdapter's
 * replaceAll, clear and addAll. A click listener is kept in a public field for subclasses to
 * attach to item views.
 */
package com.joanzapata.android;

import android.content.Context;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;

import java.util.List;

public abstract class QuickListAdapter<D> extends QuickAdapter<D> implements IDataAdapter {

    public View.OnClickListener mClick;

    public QuickListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickListAdapter(Context context) {
        super(context);
    }

    public QuickListAdapter(Context context, List<D> data, MultiItemTypeSupport<D> multiItemSupport) {
        super(context, data, multiItemSupport);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mClick = clickListener;
    }

    @Override
    public void notifyDataChanged(Object data, boolean isRefresh) {
        // This cast is unchecked, so data that is not a List throws ClassCastException here.
        updateData((List) data, isRefresh);
    }

    public void updateData(List<D> data, boolean isRefresh) {
        // A refresh with a null or empty list clears the items, while a load-more with null leaves
        // them untouched.
        if (isRefresh) {
            if (data != null && data.size() != 0) {
                replaceAll(data);
            } else {
                clear();
            }
        } else {
            if (data != null) {
                addAll(data);
            }
        }
    }

    public List<D> getDataList() {
        return data;
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }
}
