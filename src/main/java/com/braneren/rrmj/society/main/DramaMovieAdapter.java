/*
 * Recycler adapter whose items all share one view type fixed at construction: TYPE_DRAMA (1) or
 * TYPE_MOVIE (2). Each render is built by DramaMovieTypeRenderer, which receives the requested
 * viewType. The count is the data size, and the constructor's listener and provider go straight to
 * BaseRecyclerViewAdapter.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;

import java.util.List;

public class DramaMovieAdapter<E> extends BaseRecyclerViewAdapter {

	private String TAG = DramaMovieAdapter.class.getSimpleName();

	public static final int TYPE_MOVIE = 2;
	public static final int TYPE_DRAMA = 1;

	/**
	 * Starts at TYPE_DRAMA's value and is overwritten by the constructor's type argument. Nothing
	 * limits it to 1 or 2.
	 */
	private int currentType = 1;

	public DramaMovieAdapter(Context context, List<E> data,
							 AdapterExtraProvider recyclerAdapterListener,
							 AdapterExtraListener config, int type) {
		super(context, data, null, recyclerAdapterListener, config);
		this.currentType = type;
	}

	@Override
	public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent,
																							int viewType) {

		// viewType is passed on so the renderer knows whether it builds drama or movie cells.
		return new DramaMovieTypeRenderer(context, parent,
				this, viewType);
	}
	@Override
	public int getItemViewTypeExcludeExtraView(int position) {
		// Returns the same type for every position, so one adapter instance never mixes drama and
		// movie cells.
		return currentType;
	}

	@Override
	public int getItemCountExcludeExtraView() {
		return getData().size();
	}

}
