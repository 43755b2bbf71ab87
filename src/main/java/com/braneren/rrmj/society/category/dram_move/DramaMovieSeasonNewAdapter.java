/*
 * Turns a plain list into RecyclerView rows that are each drawn by a CategoryVideoHolder. Every
 * data row shares one view type, fixed when the adapter is built. Header and footer views are left
 * to the base adapter.
 */
package com.braneren.rrmj.society.category.dram_move;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.main.CategoryVideoHolder;

import java.util.List;

public class DramaMovieSeasonNewAdapter<E> extends BaseRecyclerViewAdapter {
    public static final int TYPE_DRAMA = 1;
    public static final int TYPE_MOVIE = 2;
    String area = "USK";
    private String TAG = DramaMovieSeasonNewAdapter.class.getSimpleName();
    private int currentType = TYPE_MOVIE;

    /**
     * type is expected to be TYPE_DRAMA or TYPE_MOVIE and becomes the view type of every data row;
     * area replaces the default and is handed to each holder.
     */
    public DramaMovieSeasonNewAdapter(Context context, List<E> data, AdapterExtraProvider extraProvider, AdapterExtraListener extraListener, int type, String area) {
        super(context, data, null, extraProvider, extraListener);
        this.currentType = type;
        this.area = area;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Ignores position, so every data row reports the constructor's type to the
        // holder-creating method below.
        return currentType;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        return new CategoryVideoHolder(context, parent, this, viewType, area);
    }
}
