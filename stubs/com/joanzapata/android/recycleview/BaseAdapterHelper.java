// Stand-in for base-adapter-helper's (com.joanzapata.android.recycleview, fork) RecyclerView row holder:
// caches the row's child views and sets them.
package com.joanzapata.android.recycleview;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.RowViewSetters;

public class BaseAdapterHelper extends RecyclerView.ViewHolder implements RowViewSetters<BaseAdapterHelper> {

    private final SparseArray<View> views = new SparseArray<View>();

    public BaseAdapterHelper(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }
}
