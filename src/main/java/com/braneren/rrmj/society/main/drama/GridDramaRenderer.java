/*
 * Binds the recently updated list of the outer adapter's first item into a nested RecyclerView,
 * using a grid adapter built around the layout manager passed in. The list reference last bound is
 * kept, so binding the same list again skips rebuilding the nested adapter.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.dram_move.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集页的最近更新：三列网格，点击打开剧集详情
 */
public class GridDramaRenderer extends ExtraTypeRender<DramaIndexParcel> {

    private final BRVGridLayoutManager layoutManager;
    /**
     * Holds the list reference last given to the nested adapter. It is compared by identity, not
     * by contents.
     */
    private List<RecDramaParcel> shown;

    public GridDramaRenderer(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager) {
        super(context, R.layout.item_drama_list, null, adapter);
        this.layoutManager = layoutManager;
    }

    @Override
    public void bindData(int position) {
        // Item 0 is read whatever the position, so the outer data must start with a
        // DramaIndexParcel or this cast fails.
        List<RecDramaParcel> list = ((DramaIndexParcel) adapter.getData().get(0)).lastUpdate;
        // When the list is the same non-null list as last time, the nested adapter already shows
        // it. A null list is rebound on every call, because shown stays null.
        if (shown == list && shown != null) {
            return;
        }
        shown = list;
        RecyclerView recycler = holder.obtainView(R.id.rv_list, RecyclerView.class);
        // Keeps the nested grid out of nested scrolling with its parent.
        recycler.setNestedScrollingEnabled(false);
        // A null list becomes an empty one, so the nested adapter always gets a list.
        DramaMovieSeasonNewAdapter<RecDramaParcel> grid = new DramaMovieSeasonNewAdapter<>(context,
                list != null ? list : new ArrayList<RecDramaParcel>(), null, layoutManager,
                DramaMovieSeasonNewAdapter.TYPE_DRAMA, "USK");
        recycler.setLayoutManager(grid.getLayoutManager());
        recycler.setAdapter(grid);
    }
}
