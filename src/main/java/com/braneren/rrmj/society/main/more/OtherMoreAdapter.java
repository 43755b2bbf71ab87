/*
 * Adapts category entries to a RecyclerView with a footer, using one layout for every data row
 * that is chosen by the isVideo flag given at construction. Video lists use a CategoryVideoHolder,
 * and other lists use a CategoryIndexHolder. Row counts and view types cover data rows only, since
 * the base adapter adds the footer.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.main.CategoryVideoHolder;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.List;

public class OtherMoreAdapter extends BaseRecyclerViewAdapter<CategoryIndexListParcel> {

    private static final int TYPE_OTHERVIDEO_ONE = 1;
    private static final int TYPE_OTHERVIDEO_TWO = 2;
    /**
     * Fixed at construction. Every row in one adapter therefore has the same type, and switching
     * layouts needs a new adapter.
     */
    private boolean isVideo;//判定是否是视频type

    public OtherMoreAdapter(Context context, List<CategoryIndexListParcel> categoryIndexListParcels,
                            AdapterExtraProvider headerProvider, AdapterExtraProvider footerProvider,
                            AdapterExtraListener extraListener,boolean isVideo) {
        super(context, categoryIndexListParcels, null, footerProvider, extraListener);
        this.isVideo=isVideo;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        // Type 1 is returned for video lists and type 2 for others, which matches
        // getItemViewTypeExcludeExtraView.
        switch (viewType) {
            case TYPE_OTHERVIDEO_ONE://视频
                return  new CategoryVideoHolder(this.context, parent, this,0,"video");


            case TYPE_OTHERVIDEO_TWO://非视频
                return new CategoryIndexHolder(this.context, this);

            default:
                // Reached only for a view type other than the two this adapter reports.
                return null;
        }
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Counts data rows only.
        return getData().size();
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // The type depends on isVideo alone, not on position. For example, isVideo true gives type
        // 1 for every row.
        return isVideo?TYPE_OTHERVIDEO_ONE:TYPE_OTHERVIDEO_TWO;
    }
}
