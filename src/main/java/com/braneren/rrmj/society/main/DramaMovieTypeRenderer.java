/*
 * Passes a null area, so for a HotVideoParcel only viewType TYPE_MOVIE leads to movie detail.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

/**
 * 剧集(类型1)或电影(类型2)网格的一项
 */
public class DramaMovieTypeRenderer extends CategoryVideoHolder {

    public DramaMovieTypeRenderer(Context context, ViewGroup parent, BaseRecyclerViewAdapter adapter, int viewType) {
        super(context, parent, adapter, viewType, null);
    }
}
