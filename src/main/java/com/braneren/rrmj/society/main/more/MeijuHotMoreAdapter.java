/*
 * Adapts recommended-drama items to a RecyclerView list with a footer, where every data row has
 * one view type and is drawn by a HotDramaHolder. The list position given at construction is
 * handed to each holder, so the holder can tell which list variant it is in. Row counts and view
 * types cover data rows only, since the base adapter handles the footer.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.List;

/**
 * 类描述：热播更多
 */
public class MeijuHotMoreAdapter extends BaseRecyclerViewAdapter<RecDramaParcel> {

    private static final int TYPE_MEIJU_HOT_ONE = 1;
    /**
     * The same value as the fragment's pos (0 to 4), passed unchanged to each HotDramaHolder.
     */
    int pos;//列表所在位置，传给条目

    public MeijuHotMoreAdapter(Context context, List<RecDramaParcel> data,
                               AdapterExtraProvider headerProvider, AdapterExtraProvider footerProvider,
                               AdapterExtraListener extraListener,int pos) {
        super(context, data, null, footerProvider, extraListener);
        this.pos=pos;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Only one view type is produced, so viewType is not checked and every data row gets a
        // HotDramaHolder.
        return new HotDramaHolder(this.context, this,pos);
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only; an empty list gives 0 data rows.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Every position maps to type 1, because this list uses a single layout.
        int viewType = TYPE_MEIJU_HOT_ONE;
        return viewType;
    }

}
