/*
 * Binds the season-new list of the outer adapter's first item into a nested RecyclerView row under
 * a section title. The title text and the hidden more button are set once in the constructor.
 * bindData rebuilds the nested adapter only when the list reference differs from the one last
 * bound.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.dram_move.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集页的本季新剧：标题和横向滑动的一排，点击打开剧集详情
 */
public class LinearDramaRenderer extends ExtraTypeRender<DramaIndexParcel> {

    private final BRVLinearLayoutManager layoutManager;
    private List<RecDramaParcel> shown;

    public LinearDramaRenderer(Context context, BaseRecyclerViewAdapter adapter, BRVLinearLayoutManager layoutManager) {
        super(context, R.layout.item_recommend_section, null, adapter);
        this.layoutManager = layoutManager;
        // The holder is already used right after super(), so the static title and hidden more
        // button are set here once rather than on every bind.
        holder.obtainView(R.id.tv_title, TextView.class).setText("本季新剧");
        holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
    }

    @Override
    public void bindData(int position) {
        // Item 0 is read whatever the position, so the outer data must start with a
        // DramaIndexParcel.
        List<RecDramaParcel> list = ((DramaIndexParcel) adapter.getData().get(0)).seasonNew;
        // The identity check skips rebinding the same non-null list. A null list stays
        // unremembered and is rebuilt each time as an empty row.
        if (shown == list && shown != null) {
            return;
        }
        shown = list;
        RecyclerView recycler = holder.obtainView(R.id.rv_list, RecyclerView.class);
        DramaMovieSeasonNewAdapter<RecDramaParcel> row = new DramaMovieSeasonNewAdapter<>(context,
                list != null ? list : new ArrayList<RecDramaParcel>(), null, layoutManager,
                DramaMovieSeasonNewAdapter.TYPE_DRAMA, "USK");
        // The layout manager comes from the new adapter, which was given the one passed to this
        // renderer.
        recycler.setLayoutManager(row.getLayoutManager());
        recycler.setAdapter(row);
    }
}
