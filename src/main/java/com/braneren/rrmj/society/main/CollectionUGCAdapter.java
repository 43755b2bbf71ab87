/*
 * Recycler adapter that renders every data item with one UgcTypeRenderer and reports a single view
 * type. Its item count equals the data list size. The provider and listener given to the
 * constructor go straight to BaseRecyclerViewAdapter.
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

public class CollectionUGCAdapter<E> extends BaseRecyclerViewAdapter {

	private String TAG = CollectionUGCAdapter.class.getSimpleName();

	public static final int TYPE_1 = 1;

	public CollectionUGCAdapter(Context context, List<E> data,
								AdapterExtraProvider recyclerAdapterListener,
								AdapterExtraListener config) {
		super(context, data, null, recyclerAdapterListener, config);
	}

	@Override
	public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent,
																							int viewType) {
		// 暂未支持多视图
		return new UgcTypeRenderer(context, parent, this);
	}


	@Override
	public int getItemViewTypeExcludeExtraView(int position) {
		// Every position maps to TYPE_1 whatever its index.
		return TYPE_1;
	}

	@Override
	public int getItemCountExcludeExtraView() {
		// The count is the raw data size, so an empty list yields 0.
		return getData().size();
	}


}
