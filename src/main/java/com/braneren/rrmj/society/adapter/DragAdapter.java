/*
 * Adapts a list of CategoryParcel items for a RecyclerView by handing row rendering to
 * CategoryTypeRender. Every data row reports the same view type, so one render class covers the
 * whole list. The enter time given at construction goes unchanged to each render it creates.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.main.CategoryTypeRender;
import com.braneren.rrmj.society.model.CategoryParcel;

import java.util.List;

public class DragAdapter extends BaseRecyclerViewAdapter<CategoryParcel> {

    /**
     * The only view type this adapter reports, returned for every data position.
     */
    private static final int TYPE_hotOriginal = 1;

    /**
     * Set once in the constructor and passed to every CategoryTypeRender built below.
     */
    private long enterTime;

    public DragAdapter(Context context, List<CategoryParcel> list, AdapterExtraProvider extraProvider,
                       AdapterExtraProvider hotOriginalViewProvider, AdapterExtraListener extraListener, long enterTime) {
        // the first extra provider is not passed on
        super(context, list, null, hotOriginalViewProvider, extraListener);
        this.enterTime = enterTime;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent,
                                                                                                 int viewType) {
        // Ignores viewType because only TYPE_hotOriginal exists, and builds a new render that
        // holds this adapter and enterTime.
        return new CategoryTypeRender(context, this, enterTime);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only, so a list of 5 categories gives 5 here.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return TYPE_hotOriginal;
    }

}
