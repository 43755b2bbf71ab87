/*
 * Renders one section of a category page from the first element of the outer adapter's data, a
 * CategoryOtherParcel holding three video lists. The constructor sets the title from type.
 * bindData picks the list for that type, then either builds a new nested adapter or refreshes the
 * existing one, rebuilding only when the parcel hands back a different list object.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVLinearLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.other_ugc.CategoryOtherParcel;
import com.braneren.rrmj.society.category.other_ugc.CategoryVideosAdapter;
import com.braneren.rrmj.society.category.other_ugc.CategoryVideosLastAdapter;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;

import java.util.List;

/**
 * 其他分类页的一个版块: type 0 推荐, 1 热门, 2 最新; 内容取自第一个CategoryOtherParcel
 */
public class CategoryRender extends ExtraTypeRender<CategoryOtherParcel> {

    /**
     * Indexed by type, so type must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    private static final String[] TITLES = {"推荐", "热门", "最新"};

    private final int type;
    private final CategoryMainParcel categoryMainParcel;
    private final int categoryID;
    /**
     * Null until the first bind; afterwards it holds whichever list it was built on, which the
     * identity check in bindData compares against.
     */
    private BaseRecyclerViewAdapter videosAdapter;

    public CategoryRender(Context context, BaseRecyclerViewAdapter adapter, int type, CategoryMainParcel categoryMainParcel, int categoryID) {
        super(context, R.layout.item_category_videos, null, adapter);
        this.type = type;
        this.categoryMainParcel = categoryMainParcel;
        this.categoryID = categoryID;
        holder.obtainView(R.id.tv_title, TextView.class).setText(TITLES[type]);
    }

    private List<CategoryIndexListParcel> videos() {
        // Always reads element 0 whatever position is bound, so the outer adapter must hold the
        // parcel first; an empty or null list throws here.
        CategoryOtherParcel parcel = (CategoryOtherParcel) adapter.getData().get(0);
        switch (type) {
            case 0:
                return parcel.getRecommendVideos();
            case 1:
                return parcel.getHotVideos();
            // Reached only by type 2, since the title lookup in the constructor already rejects
            // anything outside 0 to 2.
            default:
                return parcel.getNewestVideos();
        }
    }

    @Override
    public void bindData(int position) {
        List<CategoryIndexListParcel> list = videos();
        // Identity check, not equals. If the parcel returns a new list object, a fresh adapter and
        // layout manager are built. If it is the same object whose contents changed, notifying is
        // enough.
        if (videosAdapter == null || videosAdapter.getData() != list) {
            RecyclerView recyclerView = holder.obtainView(R.id.rv_videos, RecyclerView.class);
            recyclerView.setNestedScrollingEnabled(false);
            // 最新: 全部竖排; 推荐/热门: 最多5项, 第一项大图
            videosAdapter = type == 2
                    ? new CategoryVideosLastAdapter(context, list, null, null, new BRVLinearLayoutManager(context), false)
                    : new CategoryVideosAdapter(context, list, null, null, new BRVGridLayoutManager(context, 2));
            // The layout manager is taken from the adapter just created, so the linear or
            // two-column grid layout always matches it.
            recyclerView.setLayoutManager(videosAdapter.getLayoutManager());
            recyclerView.setAdapter(videosAdapter);
        } else {
            videosAdapter.notifyDataSetChanged();
        }
    }

}
