/*
 * Adapter that lists RecDramaParcel entries, all of one view type and each drawn by
 * RecDramaRender. Every entry in the data list is shown. The header provider argument is replaced
 * by null, while the footer provider and listener go to the base adapter.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.render.RecDramaRender;
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.List;

public class UGCMoreRecAdapter extends BaseRecyclerViewAdapter<RecDramaParcel> {

    private static final int TYPE_MEIJU_HOT_ONE = 0x0001;

    public UGCMoreRecAdapter(Context context, List<RecDramaParcel> datas, AdapterExtraProvider headerViewProvider, AdapterExtraProvider footerViewProvider, AdapterExtraListener listener) {
        super(context, datas, null, footerViewProvider, listener);
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup p, int type) {
        return new RecDramaRender(context, this);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // No cap is applied: an empty list gives zero rows apart from any footer the base adapter
        // adds.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // A single type is used for every position, so all rows share one render kind.
        return TYPE_MEIJU_HOT_ONE;
    }
}
