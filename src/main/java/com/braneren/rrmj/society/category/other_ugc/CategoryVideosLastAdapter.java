/*
 * Adapter that draws every row with VideosLastRender, whatever its position. The row count is
 * either the full data size or, when hasChange was passed as true, a fixed 3. That choice is made
 * once in the constructor and cannot change later. The header provider argument is ignored.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.render.VideosLastRender;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.List;

public class CategoryVideosLastAdapter extends BaseRecyclerViewAdapter<CategoryIndexListParcel> {
    private boolean hasChange = false;

    public CategoryVideosLastAdapter(Context context, List<CategoryIndexListParcel> data, AdapterExtraProvider headerViewProvider, AdapterExtraProvider footerViewProvider, AdapterExtraListener listener, boolean hasChange) {
        super(context, data, null, footerViewProvider, listener);
        this.hasChange = hasChange;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup p, int type) {
        return new VideosLastRender(context, this);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // With hasChange set, the count is 3 whatever the list holds; without it, every entry is
        // shown.
        return hasChange?3:getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // The view type equals the position, so each row gets its own type value, but the render
        // factory ignores the type.
        return position;
    }
}
