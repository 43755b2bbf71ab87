/*
 * Opens the article detail page when a post title in the community list is tapped, using the
 * adapter's context and the id of the post bound to this listener.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点帖子的标题，打开帖子详情
 */
final class TitleClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityArticleListParcel parcel;

    TitleClickListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the parcel on each click, not cached at construction.
        ActivityUtils.goCommunityArticleDetailActivity(adapter.context, parcel.getId());
    }
}
