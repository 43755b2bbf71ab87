/*
 * Gives the star search adapter a single row layout and view type.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import com.joanzapata.android.MultiItemTypeSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.DiscoveryActiveAuthorParcel;

/**
 * 明星搜索结果的行布局：所有行共用一种
 */
final class FollowAuthorItemSupport implements MultiItemTypeSupport<DiscoveryActiveAuthorParcel> {
    final DynamicAddFollowActivity.FollowAuthorAdapter adapter;

    FollowAuthorItemSupport(DynamicAddFollowActivity.FollowAuthorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId(int position, DiscoveryActiveAuthorParcel item) {
        return R.layout.item_listview_dynamic_add_follow;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay consistent with getItemViewType, whose result must lie between 0 and this
        // count minus 1; adding a layout means raising the count and returning distinct types.
        return 1;
    }

    @Override
    public int getItemViewType(int position, DiscoveryActiveAuthorParcel item) {
        return 0;
    }
}
