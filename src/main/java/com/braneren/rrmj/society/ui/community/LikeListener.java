/*
 * Click handler for a row's like button. After the login check, it updates the parcel and redraws
 * the row first, then asks the adapter's callback to tell the server, so the change shows before
 * any reply arrives.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 给帖子点赞（或取消赞）：未登录先去登录；已登录则更新这一行并交给列表的点赞回调发请求
 */
class LikeListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityArticleListParcel parcel;
    final int position;
    private final boolean like;

    LikeListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel, int position) {
        this(adapter, parcel, position, true);
    }

    LikeListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel, int position, boolean like) {
        this.adapter = adapter;
        this.parcel = parcel;
        this.position = position;
        this.like = like;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivity(adapter.context);
            return;
        }
        parcel.setLike(like);
        // Example: a count of 5 becomes 6 on like or 4 on unlike, and unliking at 0 stays at 0.
        parcel.setLikeCount(like ? parcel.getLikeCount() + 1 : Math.max(0, parcel.getLikeCount() - 1));
        adapter.notifyItemChanged(position);
        // Without a callback, only the local row changes.
        if (adapter.likeCallback != null) {
            if (like) {
                adapter.likeCallback.onLike(String.valueOf(parcel.getId()));
            } else {
                adapter.likeCallback.onCancelLike(String.valueOf(parcel.getId()));
            }
        }
    }
}
