/*
 * Opens the bound post's detail page by id, using the adapter's context. The parcel is fixed when
 * the listener is created for a row.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点帖子的内容，打开帖子详情
 */
final class ContentClickListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityArticleListParcel parcel;

    ContentClickListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel) {
        this.adapter = adapter;
        this.parcel = parcel;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goCommunityArticleDetailActivity(adapter.context, parcel.getId());
    }
}
