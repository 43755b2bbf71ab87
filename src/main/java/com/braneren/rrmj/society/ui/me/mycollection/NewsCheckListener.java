/*
 * Chooses the row layout for each favourite-news item. getItemViewType maps each item to type 1 or
 * 0, and getLayoutId turns that type into the multi-image or one-image layout, so the list can
 * reuse rows of the right kind.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import com.joanzapata.android.MultiItemTypeSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.MyFavoParcel;

/**
 * 收藏的资讯的行布局：多图资讯用多图的行，其余用单图的行
 */
final class NewsCheckListener implements MultiItemTypeSupport<MyFavoParcel> {
    /** 多图资讯的类型 */
    static final String IS_INFO_IMAGE = "image";

    /**
     * Kept for the owning adapter but not read by the layout methods.
     */
    final CollectNewsFragment.NewsCollectAdapter adapter;

    NewsCheckListener(CollectNewsFragment.NewsCollectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId(int position, MyFavoParcel item) {
        // Type 1 gets the multi-image layout and any other type gets the one-image layout.
        return getItemViewType(position, item) == 1 ? R.layout.item_listview_news_multi_image_collect
                : R.layout.item_listview_news_one_image_collect;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay 2 because getItemViewType returns only 0 or 1, and the list needs a separate
        // reuse pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position, MyFavoParcel item) {
        // Calling equals on the constant means a null type gives 0, the one-image row.
        return IS_INFO_IMAGE.equals(item.getType()) ? 1 : 0;
    }
}
