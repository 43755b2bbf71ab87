/*
 * Inner adapter for a single search section. It shows at most three items, and all of them use the
 * view type given at construction. The type chooses the row layout that AllSearchItemRender
 * inflates. Type 3 is matched against AllSearchAdapter.TYPE_HEADER_3.
 */
package com.braneren.rrmj.society.main.search.all.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.main.search.all.render.AllSearchItemRender;

import java.util.List;

public class AllSearchitemAdapter<E> extends BaseRecyclerViewAdapter{

    private String TAG = AllSearchitemAdapter.class.getSimpleName();
    /**
     * 正片
     */
    public static final int TYPE_DRAMA = 1;
    /**
     * 电影
     */
    public static final int TYPE_MOVIE = 2;

    /**
     * The constructor always overwrites this default.
     */
    private  int currentType=TYPE_DRAMA;

    public AllSearchitemAdapter(Context ctx, List<E> ds, AdapterExtraProvider adapterExtraProvider, AdapterExtraListener adapterExtraListener,int mCurrentType) {

        // The base adapter is used as a raw type, and null is passed as its third argument.
        super(ctx, ds, null, adapterExtraProvider, adapterExtraListener);
        this.currentType=mCurrentType;
    }


    @Override
    public int getItemCountExcludeExtraView(){
       // Caps the row count at three: five items show 3 rows, two items show 2.
       return getData().size()<=3?getData().size():3;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Every row shares the single type fixed at construction.
        return  currentType;

    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {

        AdapterTypeRender<ABRecyclerViewTypeExtraHolder> AdapterTypeRender = null;
        switch (viewType) {
            case TYPE_DRAMA:
                AdapterTypeRender = new AllSearchItemRender(context,R.layout.item_lv_meiju_search,parent, this,viewType);
                break;
            case TYPE_MOVIE:
                AdapterTypeRender = new AllSearchItemRender(context,R.layout.item_rank_ugctop_recyclerview_layout,parent, this,viewType);
                break;
            // TYPE_DRAMA and TYPE_MOVIE equal section types 1 and 2 numerically, so section types
            // 1 to 3 each get their own layout. Type 4 and any other value fall through to the
            // default layout.
            case AllSearchAdapter.TYPE_HEADER_3:
                AdapterTypeRender = new AllSearchItemRender(context,R.layout.layout_album_list_item,parent, this,viewType);
                break;


            default:
                AdapterTypeRender = new AllSearchItemRender(context,R.layout.item_listview_my_focus,parent, this,viewType);
                break;
        }
        return AdapterTypeRender;
    }



}
