/*
 * Renders a recommend section with a two-column video grid. bindData sets the title, hides the
 * more link, and rebuilds the inner grid adapter only when the row's video list object differs
 * from the one last shown. Subclasses such as CategoryListRender reuse this and then adjust the
 * more link.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.dram_move.DramaMovieSeasonNewAdapter;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页的“今日推荐”：标题和两列的视频网格，点击视频打开视频详情
 */
public class TodayRecommendRender extends ExtraTypeRender<VideoIndexParcel> {

    /**
     * The list behind the current grid. Equal references skip the rebuild, so rebinding the same
     * row keeps the existing grid.
     */
    private List<HotVideoParcel> shown;

    public TodayRecommendRender(Context context, BaseRecyclerViewAdapter adapter) {
        super(context, R.layout.item_recommend_section, null, adapter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindData(int position) {
        VideoIndexParcel item = (VideoIndexParcel) adapter.getData().get(position);
        holder.obtainView(R.id.tv_title, TextView.class).setText(item.getTitle());
        holder.obtainView(R.id.tv_more, TextView.class).setVisibility(View.GONE);
        if (shown != item.getVideos()) {
            shown = item.getVideos();
            RecyclerView list = holder.obtainView(R.id.rv_list, RecyclerView.class);
            list.setNestedScrollingEnabled(false);
            // A new adapter and grid manager are made on each change, and a null list becomes an
            // empty one; TYPE_VIDEO and "video" are handed to the grid adapter.
            DramaMovieSeasonNewAdapter<HotVideoParcel> grid = new DramaMovieSeasonNewAdapter<>(context,
                    shown != null ? shown : new ArrayList<HotVideoParcel>(), null,
                    new BRVGridLayoutManager(context, 2), CategoryVideoHolder.TYPE_VIDEO, "video");
            list.setLayoutManager(grid.getLayoutManager());
            list.setAdapter(grid);
        }
    }
}
