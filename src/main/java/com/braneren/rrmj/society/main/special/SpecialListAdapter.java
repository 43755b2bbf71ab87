/*
 * Maps SpecialListParcel rows onto a single view type and draws every row with SpecialListRender.
 * The base adapter supplies the extra views; these overrides only count the data rows and build
 * the render.
 */
package com.braneren.rrmj.society.main.special;

import android.app.Activity;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.parcel.SpecialListParcel;

import java.util.List;

public class SpecialListAdapter extends BaseRecyclerViewAdapter<SpecialListParcel> {

	public SpecialListAdapter(Activity context, List<SpecialListParcel> adapterData, AdapterExtraProvider
			adapterExtraProvider, AdapterExtraListener adapterExtraListener) {
		super(context, adapterData, null, adapterExtraProvider, adapterExtraListener);
	}

	@Override
	public int getItemCountExcludeExtraView() {
		return getData().size();
	}

	@Override
	public int getItemViewTypeExcludeExtraView(int position) {
		// Every data row reports type 0, so a single render kind serves them all.
		return 0;
	}

	@Override
	public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
		// viewType is not checked; each call returns a new SpecialListRender.
		return new SpecialListRender(context, this);
	}
}
