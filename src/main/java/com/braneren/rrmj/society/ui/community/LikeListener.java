package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 给帖子点赞：未登录先去登录；已登录则更新这一行并交给列表的点赞回调发请求
 */
final class LikeListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityArticleListParcel parcel;
    final int position;

    LikeListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel, int position) {
        this.adapter = adapter;
        this.parcel = parcel;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!BaseActivity.isLogin()) {
            ActivityUtils.goLoginActivity(adapter.context);
            return;
        }
        parcel.setLike(true);
        parcel.setLikeCount(parcel.getLikeCount() + 1);
        adapter.notifyItemChanged(position);
        if (adapter.likeCallback != null) {
            adapter.likeCallback.onLike(String.valueOf(parcel.getId()));
        }
    }
}
