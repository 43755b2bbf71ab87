/*
 * Lays out a category page as up to three sections: recommended, hot and newest videos, all taken
 * from the first data item. A section is shown only when its list is non-empty.
 * getItemCountExcludeExtraView rebuilds loactionlist, the position-to-type table, and
 * getItemViewTypeExcludeExtraView reads from it, so the count has to be taken before types are
 * asked for. getAdapterTypeRenderExcludeExtraView then builds a CategoryRender for each type,
 * passing the matching section number.
 */
package com.braneren.rrmj.society.main.more;

import android.content.Context;
import android.view.ViewGroup;

import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraListener;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterExtraProvider;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.category.other_ugc.CategoryOtherParcel;
import com.braneren.rrmj.society.category.render.CategoryRender;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.model.CategoryParcel;

import java.util.ArrayList;
import java.util.List;

public class TVOtherCategoryAdapter extends BaseRecyclerViewAdapter<CategoryOtherParcel> {
    private CategoryParcel mCategoryParcel;
    private int categoryID;
    private CategoryMainParcel categoryMainParcel;
    private long enterTime;
    private boolean isVideo;
    /**
     * Section type for each visible position, always in the order recommended, hot, newest. It is
     * rebuilt on every count call, so it holds no duplicates.
     */
    private List<Integer> loactionlist = new ArrayList<>();
    public final static int TYPE_recDrama = 0;
    public final static int TYPE_hotOriginal = 1;
    public final static int TYPE_lastupdate = 2;
    AdapterTypeRender<ABRecyclerViewTypeExtraHolder> renderBanner = null;

    public TVOtherCategoryAdapter(Context context, List<CategoryOtherParcel> datas, AdapterExtraProvider provider, AdapterExtraListener listener, CategoryParcel mCategoryParcel, boolean isVideo, long enterTime, CategoryMainParcel categoryMainParcel, int categoryID) {
        super(context, datas, null, provider, listener);
        this.mCategoryParcel = mCategoryParcel;
        this.isVideo = isVideo;
        this.enterTime = enterTime;
        this.categoryMainParcel = categoryMainParcel;
        this.categoryID = categoryID;
    }

    @Override
    public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, final int viewType) {
        // Each constant maps to a CategoryRender with the same number (0, 1 or 2). Any other
        // value, including the -1 returned for a missing position, yields null.
        switch (viewType) {
            case TYPE_recDrama:
                return new CategoryRender(context, this, 0, categoryMainParcel, categoryID);
            case TYPE_hotOriginal:
                return new CategoryRender(context, this, 1, categoryMainParcel, categoryID);
            case TYPE_lastupdate:
                return new CategoryRender(context, this, 2, categoryMainParcel, categoryID);
        }
        return null;
    }

    @Override
    public int getItemViewTypeExcludeExtraView(int position) {
        int viewtype = -1;
        try {
            // Example: with no recommended videos, 3 hot and 5 newest, the list is [1, 2], so
            // position 0 is TYPE_hotOriginal. An out-of-range position is reported with a message
            // made of the position and the list, such as "3[0, 1]", and -1 is returned.
            viewtype = loactionlist.get(position);
        } catch (Exception e) {
            ErrorReporter.report(e, "" + position + loactionlist.toString());
        }

        return viewtype;
    }

    @Override
    public int getItemCountExcludeExtraView() {
        int count = 0;
        // Cleared first so that repeated count calls do not append duplicates.
        loactionlist.clear();
        // Null or empty data gives -1 rather than 0 and leaves loactionlist empty, so every type
        // lookup then fails.
        if (getData() == null || getData().size() == 0)
            return -1;
        // Only item 0 is read; further items in the data do not affect which sections appear.
        if (getData().get(0).getRecommendVideos() != null && getData().get(0).getRecommendVideos().size() > 0) {
            loactionlist.add(TYPE_recDrama);
            count++;
        }
        if (getData().get(0).getHotVideos() != null && getData().get(0).getHotVideos().size() > 0) {
            loactionlist.add(TYPE_hotOriginal);
            count++;
        }
        if (getData().get(0).getNewestVideos() != null && getData().get(0).getNewestVideos().size() > 0) {
            loactionlist.add(TYPE_lastupdate);
            count++;
        }
        return count;
    }

    public void setAutoController(boolean isAutoLoop) {
        // Acts only when a banner render has been stored. Auto-scroll is started or stopped only
        // when its current state differs from the one requested, so repeated calls change nothing.
        if (renderBanner != null) {
            BannerRender render = (BannerRender) renderBanner;
            if (render.bannerView != null) {
                if (isAutoLoop) {
                    if (!render.bannerView.isAutoScroll())
                        render.bannerView.startAutoScroll();
                } else {
                    if (render.bannerView.isAutoScroll())
                        render.bannerView.stopAutoScroll();
                }
            }
        }
    }
}
