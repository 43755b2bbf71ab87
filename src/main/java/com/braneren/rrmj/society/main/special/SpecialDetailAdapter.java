/*
 * Maps SpecialDetailParcel rows onto two view types, header and season, and draws each with a
 * SpecialDetailRender built on a different layout. The base adapter handles the extra views; these
 * overrides cover only the data rows, counting them and choosing a type and a render for each. The
 * list is the one passed in, so changes its owner makes show up after a notify call.
 */
package com.braneren.rrmj.society.main.special;

import android.app.Activity;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.parcel.SpecialDetailParcel;

import java.util.List;

public class SpecialDetailAdapter extends BaseRecyclerViewAdapter<SpecialDetailParcel> {
	public static final int TYPE_HEAD = 1;
	public static final int TYPE_SEASON = 2;
	public static final int TYPE_VIDEO = 3;

	public SpecialDetailAdapter(Activity context, List<SpecialDetailParcel> adapterData, AdapterExtraProvider
			adapterExtraProvider, AdapterExtraListener adapterExtraListener) {
		super(context, adapterData, null, adapterExtraProvider, adapterExtraListener);
	}

	@Override
	public int getItemCountExcludeExtraView() {
		return getData().size();
	}

	@Override
	public int getItemViewTypeExcludeExtraView(int position) {
		int type;
		// Only row type 1 maps to TYPE_HEAD; every other value, including 2 and 3, maps to
		// TYPE_SEASON. Example: a row of type 3 is drawn with the item_lv_meiju_search layout.
		switch (getData().get(position).getType()) {
		case 1:
			type = TYPE_HEAD;
			break;
		case 2:
		case 3:
		default:
			type = TYPE_SEASON;
			break;
		}
		return type;
	}

	@Override
	public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
		SpecialDetailRender render;
		// Case 1 matches TYPE_HEAD and case 2 matches TYPE_SEASON; any other view type also gets
		// the item_lv_meiju_search layout.
		switch (viewType) {
		case 1:
			render = new SpecialDetailRender(context, R.layout.item_special_headerview, this);
			break;
		case 2:
		default:
			render = new SpecialDetailRender(context, R.layout.item_lv_meiju_search, this);
			break;
		}
		return render;
	}

}
