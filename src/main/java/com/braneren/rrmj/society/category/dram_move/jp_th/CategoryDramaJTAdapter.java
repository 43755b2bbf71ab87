/*
 * Shows a page of six fixed sections, each built only from the first element of the data list.
 * Every row position is its own view type, and getAdapterTypeRenderExcludeExtraView maps that type
 * to a section render: auto-scroll banner, drama header, JpThRender, rank grid, editor-recommend
 * grid and latest-update list. The area string comes from mainPosition and goes to the grid
 * renders. The latest auto-scroll render is kept in renders so the hosting fragment can switch
 * auto-scrolling and its pull-to-refresh flag through setAutoController and setPullToRefresh.
 */
package com.braneren.rrmj.society.category.dram_move.jp_th;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.dram_move.DramaHeaderRender;
import com.braneren.rrmj.society.category.render.CategoryGridRender;
import com.braneren.rrmj.society.category.render.CategoryLastUpdateRender;
import com.braneren.rrmj.society.main.AutoScrollRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;

import java.util.ArrayList;
import java.util.List;

public class CategoryDramaJTAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {

    /**
     * The six constants equal row positions 0 to 5, because getItemViewTypeExcludeExtraView
     * returns the position unchanged.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;
    public static final int TYPE_HEADER_6 = 5;

    private String TAG = CategoryDramaJTAdapter.class.getSimpleName();
    /**
     * Holds at most one entry, the most recent AutoScrollRender; no other section render is added
     * here.
     */
    List<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>> renders = new ArrayList<>();
    CategoryMainParcel categoryMainParcel;
    int mainPosition;
    String area;

    public CategoryDramaJTAdapter(Context context, List<CategoryMoviePracel> data, AdapterExtraProvider provider, AdapterExtraListener listener, CategoryMainParcel categoryMainParcel, int mainPosition) {
        super(context, data, null, provider, listener);
        this.categoryMainParcel = categoryMainParcel;
        this.mainPosition = mainPosition;
        // A mainPosition of 1 gives "JP"; any other value, including 0, gives "TH".
        if (mainPosition == 1) {
            area = "JP";
        } else {
            area = "TH";
        }
    }

    /**
     * Six rows whenever the data has at least one element, however many it has; null or empty data
     * gives zero rows, so no render is built and getData().get(0) below is never reached.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        List<CategoryMoviePracel> data = getData();
        if (data != null && data.size() != 0) {
            return 6;
        }
        return 0;
    }

    /**
     * With one view type per position, a holder made for one section is never reused for another.
     */
    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        return position;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        ExtraTypeRender render;
        switch (viewType) {
            case TYPE_HEADER_1:
                render = new AutoScrollRender(context, this);
                // Only the auto-scroll render is kept, because setAutoController and
                // setPullToRefresh act only on it. Each creation of this view type stops and
                // replaces the earlier entry.
                setAutoController(false);
                renders.clear();
                renders.add(render);
                break;
            case TYPE_HEADER_2:
                render = new DramaHeaderRender(context, this);
                break;
            case TYPE_HEADER_3:
                render = new JpThRender(context, this, parent, categoryMainParcel, mainPosition);
                break;
            case TYPE_HEADER_4:
                // Three-column rank grid whose "more" link uses the category_rank text and opens
                // RankClickListener.
                render = new CategoryGridRender(context, this, new BRVGridLayoutManager(context, 3), "", null, context.getString(R.string.category_rank), new RankClickListener(this), context.getString(R.string.category_drama_hot), getData().get(0).getHot(), area)
                        .setTitleColor(context.getResources().getColor(R.color.color_ff_f7_b6_2d));
                // setCompoundDrawables draws using each drawable's bounds, so the bounds are set
                // first from the drawable's minimum size; without them the icons would have zero
                // size.
                Drawable drawable_rank = context.getResources().getDrawable(R.drawable.ic_paihangbang);
                Drawable drawable_right = context.getResources().getDrawable(R.drawable.ic_right_o);
                if (drawable_rank != null) {
                    drawable_rank.setBounds(0, 0, drawable_rank.getMinimumWidth(), drawable_rank.getMinimumHeight());
                }
                if (drawable_right != null) {
                    drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
                }
                // The render's holder is read straight after construction, so the "more" view must
                // already exist when the constructor returns.
                TextView tv_more = ((CategoryGridRender) render).holder.obtainView(R.id.tv_more, TextView.class);
                tv_more.setCompoundDrawables(drawable_rank, null, drawable_right, null);
                break;
            case TYPE_HEADER_5:
                render = new CategoryGridRender(context, this, new BRVGridLayoutManager(context, 3), "", null, context.getString(R.string.read_more), new EditorRecommendClickListener(this), context.getString(R.string.category_editrecommend), getData().get(0).getEditorRecommend(), area)
                        .setTitleColor(context.getResources().getColor(R.color.color_555555));
                break;
            case TYPE_HEADER_6:
                render = new CategoryLastUpdateRender(context, this, new BRVGridLayoutManager(context, 3), "", "", null, context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), area);
                break;
            // Only reached for a type outside 0 to 5, and then builds the same latest-update
            // section as type 5.
            default:
                render = new CategoryLastUpdateRender(context, this, new BRVGridLayoutManager(context, 3), "", "", null, context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), area);
                break;
        }


        return render;
    }

    /**
     * Acts only on AutoScrollRender entries; before the banner row is first created the list is
     * empty and the call does nothing.
     */
    public void setAutoController(boolean b) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (render != null && render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).setAutoScroll(b);
            }
        }
    }

    /**
     * Sets the banner's pullToRefresh field directly on each kept auto-scroll render.
     */
    public void setPullToRefresh(boolean b) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : renders) {
            if (render != null && render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).pullToRefresh = b;
            }
        }
    }

    @Override
    public int getItemCount() {
        int count;
        count = super.getItemCount();
        return count;
    }
}
