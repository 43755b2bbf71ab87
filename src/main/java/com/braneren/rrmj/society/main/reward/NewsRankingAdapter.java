/*
 * Renders the reward ranking list as a single row type. Every position maps to view type 0, and
 * each render is a new RankingItemRenderer tied to this adapter. The row count is the size of the
 * list passed in, which the activity edits in place before calling notifyDataSetChanged.
 */
package com.braneren.rrmj.society.main.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.List;

public class NewsRankingAdapter extends BaseRecyclerViewAdapter<PlayTourRankingParcel> {

    public NewsRankingAdapter(Activity context, List<PlayTourRankingParcel> parcelList, AdapterExtraProvider listener, AdapterExtraListener config) {
        // The activity passes its DramaListConfig as listener and its BRVLinearLayoutManager as
        // config.
        super(context, parcelList, null, listener, config);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only the data rows, read live from the list held by the base class.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // viewType can be ignored here, because every position reports type 0.
        return new RankingItemRenderer(context, this);
    }
}
