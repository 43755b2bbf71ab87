/*
 * Handles a row click in my posts. The MyArticleParcel at the tapped position is read from the
 * AdapterView's adapter. When it is non-null, its id opens the community article detail page; a
 * null item does nothing.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyArticleParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我发布的帖子：打开帖子详情
 */
final class MyPostItemClickListener implements AdapterView.OnItemClickListener {
    final MyPostActivity activity;

    MyPostItemClickListener(MyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyArticleParcel article = (MyArticleParcel) parent.getAdapter().getItem(position);
        if (article != null) {
            ActivityUtils.goCommunityArticleDetailActivity(activity, article.getId());
        }
    }
}
