/*
 * Builds a fixed seven-section category page for a RecyclerView from the first element of its data
 * list. Once that list is non-empty, each adapter position is its own view type. The render
 * factory maps types 0 to 6 onto an auto-scroll banner, a header, an info block, three grid
 * sections and a hot list, each fed by one list or value taken from that first element. The banner
 * render is also kept in a list so the owning screen can start, stop or flag it through the two
 * setter methods.
 */
package com.braneren.rrmj.society.category.dram_move.usk;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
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

public class CategoryDramaAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {
    /**
     * Each constant is also the position of its row, because the view type of a row equals its
     * position, so renumbering these reorders the page.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;
    public static final int TYPE_HEADER_6 = 5;
    public static final int TYPE_NORMAL = 6;
    private String TAG = CategoryDramaAdapter.class.getSimpleName();
    /**
     * Passed unchanged, with mainPosition, to the info section render.
     */
    CategoryMainParcel categoryMainParcel;
    int mainPosition;
    String area;
    List<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>> render1 = new ArrayList<>();

    public CategoryDramaAdapter(Context context, List<CategoryMoviePracel> data, AdapterExtraProvider headerAndFooterProvider, AdapterExtraListener headerAndFooterListener, CategoryMainParcel categoryMainParcel, int mainPosition, String areaID) {
        super(context, data, null, headerAndFooterProvider, headerAndFooterListener);
        this.categoryMainParcel = categoryMainParcel;
        this.mainPosition = mainPosition;
        // The area is the constant USK here, and the same value is handed to every grid and
        // hot-list render below.
        this.area = "USK";
    }


    @Override
    public int getItemCountExcludeExtraView() {
        // one row per section, TYPE_HEADER_1 .. TYPE_NORMAL
        int itemCount = 0;
        // Null or empty data gives zero rows; every section below reads getData().get(0), so rows
        // exist only while that element does.
        if (getData() != null && getData().size() != 0) {
            itemCount = 7;
        }
        return itemCount;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Position doubles as view type, so position 3 gets the last-update grid and position 6
        // gets the hot list.
        return position;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
        ExtraTypeRender render;
        switch (viewType) {
            case TYPE_HEADER_1:
                render = new AutoScrollRender(context, this);
                // Only auto-scroll renders are kept, so the two setters below can reach them. Each
                // new render for this type stops and replaces the earlier entries.
                setAutoController(false);
                render1.clear();
                render1.add(render);
                break;
            case TYPE_HEADER_2:
                render = new DramaHeaderRender(this.context, this);
                break;
            case TYPE_HEADER_3:
                render = new DramaInfoRender(this.context, this, parent, this.categoryMainParcel, this.mainPosition);
                break;
            case TYPE_HEADER_4:
                // Grid sections use three columns and take a title string, a callback for the
                // title-bar link and one list from the first data element.
                render = new CategoryGridRender(this.context, this, new BRVGridLayoutManager(this.context, 3), this.context.getString(R.string.category_load_more), new LastUpdateCallback(this), "", null, this.context.getString(R.string.category_lastupdate), getData().get(0).getLastestUpdate(), this.area);
                break;
            case TYPE_HEADER_5:
                render = new CategoryGridRender(this.context, this, new BRVGridLayoutManager(this.context, 3), this.context.getString(R.string.category_load_more), new MoreSeasonCallback(this), "", null, this.context.getString(R.string.category_newseason), getData().get(0).getCurrentNewSeason(), this.area);
                break;
            case TYPE_HEADER_6:
                // Unlike the two grids above, the link text and callback go in the later pair of
                // arguments, and the title is drawn in a gray color.
                render = new CategoryGridRender(context, this, new BRVGridLayoutManager(context, 3), "", null, context.getString(R.string.read_more), new EditRecommendCallback(this), context.getString(R.string.category_editrecommend), getData().get(0).getEditorRecommend(), area).setTitleColor(context.getResources().getColor(R.color.color_555555));
                break;
            case TYPE_NORMAL:
                // The hot list is the only section that grows on later pages, because the fragment
                // appends more hot items to this same first element.
                render = new CategoryLastUpdateRender(this.context, this, new BRVGridLayoutManager(this.context, 3), "", this.context.getString(R.string.category_rank), new RankCallback(this), this.context.getString(R.string.category_drama_hot), getData().get(0).getHot(), this.area)
                        .setTitleColor(this.context.getResources().getColor(R.color.color_ff_f7_b6_2d))
                        .setIcons(this.context.getResources().getDrawable(R.drawable.ic_paihangbang), this.context.getResources().getDrawable(R.drawable.ic_right_o));
                break;
            default:
                // Identical to the hot-list section except that it uses HotCallback instead of
                // RankCallback.
                render = new CategoryLastUpdateRender(this.context, this, new BRVGridLayoutManager(this.context, 3), "", this.context.getString(R.string.category_rank), new HotCallback(this), this.context.getString(R.string.category_drama_hot), getData().get(0).getHot(), this.area)
                        .setTitleColor(this.context.getResources().getColor(R.color.color_ff_f7_b6_2d))
                        .setIcons(this.context.getResources().getDrawable(R.drawable.ic_paihangbang), this.context.getResources().getDrawable(R.drawable.ic_right_o));
                break;
        }
        return render;
    }

    /**
     * Turns auto-scrolling on or off for each kept banner; the fragment passes true on resume and
     * false on pause, and the factory passes false to stop an old banner before dropping it.
     */
    public void setAutoController(boolean isautoController) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : render1) {
            if (render != null && render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).setAutoScroll(isautoController);
            }
        }
    }

    /**
     * Writes the pullToRefresh field directly on each kept banner; the fragment sets it to true
     * whenever it reloads from page one, and nothing in this adapter sets it back.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> render : render1) {
            if (render != null && render instanceof AutoScrollRender) {
                ((AutoScrollRender) render).pullToRefresh = pullToRefresh;
            }
        }
    }

}
