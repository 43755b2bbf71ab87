/*
 * Handles a row click in my replies. Only a reply whose type equals "article" and that has a
 * non-null original view opens the article detail page, using the original's id; any other type or
 * a null item does nothing.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyReplyParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我发布的回复：回复在帖子下时打开原帖
 */
final class MyReplyItemClickListener implements AdapterView.OnItemClickListener {
    final MyReplyActivity activity;

    MyReplyItemClickListener(MyReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyReplyParcel parcel = (MyReplyParcel) parent.getAdapter().getItem(position);
        if (parcel != null && "article".equals(parcel.getType()) && parcel.getOriView() != null) {
            ActivityUtils.goCommunityArticleDetailActivity(activity, parcel.getOriView().getId());
        }
    }
}
