// Stand-in for base-adapter-helper's (com.joanzapata.android.recycleview, fork) QuickAdapter: BaseQuickAdapter
// with the plain recycleview BaseAdapterHelper rows.
package com.joanzapata.android.recycleview;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected BaseAdapterHelper createHelper(View itemView) {
        return new BaseAdapterHelper(itemView);
    }
}
