/*
 * Multi-type adapter that hands all per-type work to an AdapterTypeRender chosen by view type. On
 * creation, the render builds the holder, is stored in the item view's tag under a fixed id, and
 * gets bindEvents once. On each bind, the render is read back from that tag and given the
 * position, so every holder stays paired with the render that made it.
 */
package com.braneren.rrmj.society.adapter.recyclerview.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;

/***
 * 
 * 封装的多布局Adapter
 * 
 * 
 */
public abstract class ABRecyclerViewTypeAdapter extends RecyclerView.Adapter<ABRecyclerViewHolder> {


    @TargetApi(Build.VERSION_CODES.DONUT)
	@SuppressWarnings("unchecked")
    @Override
    public ABRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AdapterTypeRender<ABRecyclerViewHolder> adapter = getAdapterTypeRender(viewType);
        ABRecyclerViewHolder viewHolder = adapter.createViewHolder();
        // This must happen before any bind, because onBindViewHolder finds the render only through
        // this tag. Keyed setTag needs API 4, hence the TargetApi mark.
        viewHolder.itemView.setTag(R.id.ab__id_adapter_item_type_render, adapter);
        adapter.bindEvents();
        return viewHolder;
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
	@SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ABRecyclerViewHolder holder, int position) {
        AdapterTypeRender<ABRecyclerViewHolder> adapter = (AdapterTypeRender<ABRecyclerViewHolder>) holder.itemView.getTag(R.id.ab__id_adapter_item_type_render);
        adapter.bindData(position);

    }

    /** 通过viewType来获得对应的AdapterTypeRender
     * 
     * @param viewType
     * @return */
    public abstract AdapterTypeRender<ABRecyclerViewHolder> getAdapterTypeRender(int viewType);

}
