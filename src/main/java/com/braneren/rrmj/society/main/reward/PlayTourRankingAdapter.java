/*
 * Renders the play tour ranking list as a single row type. Each position reports view type 0 and
 * is drawn by a new RankingItemRenderer linked to this adapter. The number of rows is the size of
 * the shared list, which the activity fills before calling notifyDataSetChanged.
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

public class PlayTourRankingAdapter extends BaseRecyclerViewAdapter<PlayTourRankingParcel> {
	
	public PlayTourRankingAdapter(Activity context, List<PlayTourRankingParcel> parcelList, AdapterExtraProvider listener, AdapterExtraListener config) {
		// The activity supplies its DramaListConfig as listener and its BRVLinearLayoutManager as
		// config; the third argument is null.
		super(context,parcelList,null,listener,config);
	}

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return 0;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup viewGroup, int type) {
        // The type argument is not consulted, because only type 0 is ever returned.
        return new RankingItemRenderer(context,this);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts only the data rows, reading the list's current size on each call.
        return  getData().size();
    }
}
