/*
 * Builds a sectioned movie category page from the first element of its data list, using each row's
 * position as its view type so every row gets its own render. Rows 0 to 3 are fixed headers: an
 * AutoScrollRender banner, a DramaHeaderRender, a CategoryTypeRender over the category list and a
 * hot-movie grid. After them comes one grid per official album, then a latest-movies grid. The
 * banner render is remembered so the fragment can switch its auto scroll and refresh flag through
 * setAutoController and setPullToRefresh. Only element 0 of the data is ever read.
 */
package com.braneren.rrmj.society.category.dram_move.cinema;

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
import com.braneren.rrmj.society.category.render.CategoryLatestRender;
import com.braneren.rrmj.society.main.AutoScrollRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;

import java.util.ArrayList;
import java.util.List;

public class CategoryMovieAdapter extends BaseRecyclerViewAdapter<CategoryMoviePracel> {

    /**
     * Row positions of the fixed sections; position 4 is where album grids start, or the latest
     * grid when there are no albums.
     */
    public static final int TYPE_HEADER_1 = 0;
    public static final int TYPE_HEADER_2 = 1;
    public static final int TYPE_HEADER_3 = 2;
    public static final int TYPE_HEADER_4 = 3;
    public static final int TYPE_HEADER_5 = 4;
    private String TAG = CategoryMovieAdapter.class.getSimpleName();
    List<AdapterTypeRender<ABRecyclerViewTypeExtraHolder>> render1 = new ArrayList<>();
    int mainPosition;
    CategoryMainParcel categoryMainParcel;

    public CategoryMovieAdapter(Context context, List<CategoryMoviePracel> data, AdapterExtraProvider extraProvider, AdapterExtraListener extraListener, CategoryMainParcel categoryMainParcel, int mainPosition) {
        super(context, data, null, extraProvider, extraListener);
        this.categoryMainParcel = categoryMainParcel;
        this.mainPosition = mainPosition;
    }

    /**
     * Example: with three official albums the count is 8, rows 4 to 6 being album grids and row 7
     * the latest grid; an empty or null data list yields no rows.
     */
    @Override
    public int getItemCountExcludeExtraView() {
        // four header rows plus the latest row, plus one row per official album
        return getData() == null || getData().size() == 0 ? 0 :
                getData().get(0).getOfficalAlbumList() != null && getData().get(0).getOfficalAlbumList().size() > 0 ?
                        5 + (getData().get(0).getOfficalAlbumList().size())
                        : 5
                ;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        // Returning the position makes every row a distinct view type, which is how the render
        // method below knows which section to build; a holder built for one row is never reused
        // for another.
        return position;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {

        ExtraTypeRender render = null;
        switch (viewType) {
            case TYPE_HEADER_1:
                AutoScrollRender autoScrollRender = new AutoScrollRender(context, this);
                // Banner renders are kept so setAutoController and setPullToRefresh can reach them
                // later. A new one stops and replaces the earlier ones each time type 0 is created.
                setAutoController(false);
                render1.clear();
                render1.add(autoScrollRender);
                render = autoScrollRender;
                break;
            case TYPE_HEADER_2:
                render = new DramaHeaderRender(context, this);
                break;
            case TYPE_HEADER_3:
                // Reading element 0 is safe whenever rows exist, since the count is zero for an
                // empty list.
                render = new CategoryTypeRender(context, this, parent, getData().get(0).getCategoryList());
                break;
            case TYPE_HEADER_4:
                //add hot movie
                render = new CategoryGridRender(context, this, new BRVGridLayoutManager(context, 3),
                        "", context.getString(R.string.category_rank), new CategoryRankListener(this), context.getString(R.string.category_drama_hot),
                        getData().get(0).getHotMovie(), "MOVIE").setTitleColor(context.getResources().getColor(R.color.color_ff_f7_b6_2d));

                // setCompoundDrawables draws each drawable within its own bounds, so the rank icon
                // and the arrow get their minimum size here or they would draw with empty bounds;
                // a null drawable leaves that side blank.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_paihangbang);

                Drawable drawable1 = context.getResources().getDrawable(R.drawable.ic_right_o);
                if (drawable != null)

                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (drawable1 != null)
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                ((CategoryGridRender) render).holder.obtainView(R.id.tv_more, TextView.class).setCompoundDrawables(drawable, null, drawable1, null);
                break;
            default:
                break;
        }

        // Album and latest rows are chosen after the switch and override render only for view
        // types 4 and above, so the four headers are untouched.
        if (getData().get(0).getOfficalAlbumList() != null && getData().get(0).getOfficalAlbumList().size() > 0) {
            if (viewType >= 4 && (viewType < getData().get(0).getOfficalAlbumList().size() + 4)) {
                // An album with more than six results gets a more link wired to AlbumMoreListener
                // with that album's index; six or fewer show no link and pass a null listener.
                // Example: view type 5 maps to album 1.
                render
                        = getData().get(0).getOfficalAlbumList().get(viewType - 4).getResultList().size() > 6 ?
                        new CategoryGridRender(context, this,
                                new BRVGridLayoutManager(context, 3), "",
                                "更多",
                                new AlbumMoreListener(this, viewType - 4),
                                getData().get(0).getOfficalAlbumList().get(viewType - 4).getName(),
                                getData().get(0).getOfficalAlbumList().get(viewType - 4).getResultList(), "MOVIE").setTitleColor(context.getResources().getColor(R.color.color_555555)) :

                        new CategoryGridRender(context, this,
                                new BRVGridLayoutManager(context, 3), "",
                                "",
                                null
                                ,
                                getData().get(0).getOfficalAlbumList().get(viewType - 4).getName(),
                                getData().get(0).getOfficalAlbumList().get(viewType - 4).getResultList(), "MOVIE").setTitleColor(context.getResources().getColor(R.color.color_555555));

            }

            // The row right after the last album is the latest grid, e.g. view type 7 when there
            // are three albums.
            if (viewType >= getData().get(0).getOfficalAlbumList().size() + 4) {
                render = new CategoryLatestRender(context, this, new BRVGridLayoutManager(context, 3),
                        ""
                        , "", context.getString(R.string.category_lastupdate), getData().get(0).getLastestMovie(), "MOVIE");

            }
        } else {
            // Without albums, row 4 goes straight to the latest grid.
            if (viewType >= 4) {
                render
                        = new CategoryLatestRender(context, this, new BRVGridLayoutManager(context, 3),
                        ""
                        , "", context.getString(R.string.category_lastupdate), getData().get(0).getLastestMovie(), "MOVIE");

            }
        }
        return render;
    }

    /**
     * Turns auto scroll on or off for the remembered banner; the fragment calls this from onResume
     * and onPause, and it does nothing until row 0 has been created.
     */
    public void setAutoController(boolean autoController) {

        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> item : render1) {
            if (item != null && item instanceof AutoScrollRender)

                ((AutoScrollRender) item).setAutoScroll(autoController);
        }
    }

    /**
     * Passes the refresh flag to the remembered banner; the fragment sets it true when a
     * pull-to-refresh starts.
     */
    public void setPullToRefresh(boolean pullToRefresh) {

        for (AdapterTypeRender<ABRecyclerViewTypeExtraHolder> item : render1) {
            if (item != null && item instanceof AutoScrollRender) {
                ((AutoScrollRender) item).pullToRefresh = pullToRefresh;
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


}
