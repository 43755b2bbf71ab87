/*
 * Drives a drama list screen as a RecyclerView adapter whose rows are five fixed headers followed
 * by one row per drama in the first index entry's dramaList. getItemCountExcludeExtraView sizes
 * the list, getItemViewTypeExcludeExtraView maps each position to a view type, and
 * getAdapterTypeRenderExcludeExtraView builds the renderer for that type. Auto-play and banner
 * renderers are remembered as they are created so that setAutoController can later switch their
 * auto-play on or off together.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.main.AutoPlayRenderer;
import com.braneren.rrmj.society.main.BannerRenderer;
import com.braneren.rrmj.society.main.ListRenderer;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * tv美剧
 * 
 */
public class TVDramaAdapter extends BaseRecyclerViewAdapter<DramaIndexParcel> {

	private String TAG = TVDramaAdapter.class.getSimpleName();

	public static final int TYPE_HEADER_1 = 1;
	public static final int TYPE_HEADER_2 = 2;
	public static final int TYPE_HEADER_3 = 3;
	public static final int TYPE_HEADER_4 = 4;
	public static final int TYPE_HEADER_5 = 5;
	public static final int TYPE_NORMAL = 6;

	/**
	 * Holds the AutoPlayRenderer and BannerRenderer instances built for header types 1 and 4, so
	 * setAutoController can reach them; entries are only ever appended.
	 */
	List<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>> renderers = new ArrayList<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>>();

	public TVDramaAdapter(Context context, List<DramaIndexParcel> data, AdapterExtraProvider listener, AdapterExtraListener config) {
		super(context, data, null, listener, config);
	}

	@Override
	public int getItemCountExcludeExtraView() {
		// five header rows, then one row per drama of the first index entry
		if (getData() != null && getData().size() != 0) {
			// For example, five headers plus 12 dramas gives 17 rows; a null or empty dramaList
			// still yields the five headers, while no data at all yields 0 rows.
			return getData().get(0).dramaList != null && getData().get(0).dramaList.size() != 0 ? getData().get(0).dramaList.size() + 5 : 5;
		}
		return 0;
	}

	@Override
	public int getItemViewTypeExcludeExtraView(int position) {
		// Positions 0 to 4 map to header types 1 to 5, and every later position falls through to
		// TYPE_NORMAL, so position 7 is a normal drama row.
		int type = TYPE_NORMAL;
		switch (position) {
			case 0:
				type = TYPE_HEADER_1;
				break;
			case 1:
				type = TYPE_HEADER_2;
				break;
			case 2:
				type = TYPE_HEADER_3;
				break;
			case 3:
				type = TYPE_HEADER_4;
				break;
			case 4:
				type = TYPE_HEADER_5;
				break;
		}
		return type;
	}

	@Override
	public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
		ExtraTypeRender typeRenderer = null;
		// Each call creates a fresh renderer for the requested type; only the auto-play and banner
		// renderers are also recorded in renderers.
		switch (viewType) {
			case TYPE_HEADER_1:
				typeRenderer = new AutoPlayRenderer(context, this);
				renderers.add(typeRenderer);
				break;
			case TYPE_HEADER_2:
				typeRenderer = new DramaRenderer(context, this);
				break;
			case TYPE_HEADER_3:
				typeRenderer = new GridDramaRenderer(context, this, new BRVGridLayoutManager(context, 3));
				break;
			case TYPE_HEADER_4:
				typeRenderer = new BannerRenderer(context, this);
				renderers.add(typeRenderer);
				break;
			case TYPE_HEADER_5:
				typeRenderer = new LinearDramaRenderer(context, this, new BRVLinearLayoutManager(context, (byte) 0));
				break;
			case TYPE_NORMAL:
			default:
				// Normal rows and any unrecognised view type both get a DefaultDramaRenderer with
				// a three-column grid, the same column count as header 3.
				typeRenderer = new DefaultDramaRenderer(context, this, new BRVGridLayoutManager(context, 3));
				break;
		}
		return typeRenderer;
	}

	public void setAutoController(boolean isAuto) {
		// Null entries are skipped, and each renderer is matched by its runtime class before the
		// corresponding setAutoPlay is called.
		for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> typeRenderer : renderers) {
			if (typeRenderer != null) {
				if (typeRenderer instanceof AutoPlayRenderer)
					((AutoPlayRenderer)typeRenderer).setAutoPlay(isAuto);
				else if (typeRenderer instanceof BannerRenderer)
					((BannerRenderer)typeRenderer).setAutoPlay(isAuto);
				else if (typeRenderer instanceof ListRenderer)
					((ListRenderer)typeRenderer).setAutoPlay(isAuto);
			}
		}
	}

}
