/*
 * Opens a post's detail page from the forum list.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点专区里的一个帖子，打开帖子详情
 */
final class PostItemClickListener implements AdapterView.OnItemClickListener {
    final CommunityDetailActivity activity;

    PostItemClickListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up through the adapter, so rows whose item is not an
        // ArticleView4ListParcel, such as header rows, do nothing.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof ArticleView4ListParcel) {
            ActivityUtils.goCommunityArticleDetailActivity(activity, (ArticleView4ListParcel) item);
        }
    }
}
