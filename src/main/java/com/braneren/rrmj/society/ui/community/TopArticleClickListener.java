/*
 * Opens the article detail for a pinned post, from either the community list or the community
 * detail page; both constructors keep only the post id.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.ArticleView4TopParcel;
import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点置顶帖，打开帖子详情
 */
final class TopArticleClickListener implements View.OnClickListener {
    final long articleId;

    TopArticleClickListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel) {
        this.articleId = parcel.getId();
    }

    TopArticleClickListener(CommunityDetailActivity activity, ArticleView4TopParcel parcel) {
        this.articleId = parcel.getId();
    }

    @Override
    public void onClick(View v) {
        // Uses the tapped view's own context, so this listener holds no reference to the adapter
        // or activity.
        ActivityUtils.goCommunityArticleDetailActivity(v.getContext(), articleId);
    }
}
