/*
 * Adapter that shows a category's videos in a short preview. It never shows more than five
 * entries, whatever the list size. The first row uses the big item layout and the others the
 * normal one, both drawn by VideosRender. The header provider argument is ignored; the footer
 * provider and listener go to the base adapter.
 */
package com.braneren.rrmj.society.category.other_ugc;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.category.render.VideosRender;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.List;

public class       CategoryVideosAdapter extends BaseRecyclerViewAdapter<CategoryIndexListParcel> {

    private final int TYPE_TOP     = 0;//没有下标的section 类型
    private final int TYPE_OTHER = 1;//有下标的section 类型

    public CategoryVideosAdapter(Context context, List<CategoryIndexListParcel> data, AdapterExtraProvider headerViewProvider, AdapterExtraProvider footerViewProvider, AdapterExtraListener listener) {
        // The header provider is replaced by null, so this adapter never has a header view.
        super(context, data, null, footerViewProvider, listener);
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup p, int type) {
        switch (type) {
            case TYPE_TOP:
                return new VideosRender(context, R.layout.item_gridview_type_videos_big, this);
            case TYPE_OTHER:
                return new VideosRender(context, R.layout.item_gridview_type_videos, this);
        }
        // Only types 0 and 1 are produced by getItemViewTypeExcludeExtraView, so this null is
        // reached only for other type values.
        return null;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        // Caps the row count at five: a list of 8 shows 5 rows, and a list of 3 shows 3.
        return getData().size()<5?getData().size():5;//最多显示5条数据
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Only position 0 gets the big-layout type; every later position shares the normal type.
        return position==0?TYPE_TOP:TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
