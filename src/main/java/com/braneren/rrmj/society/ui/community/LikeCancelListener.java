package com.braneren.rrmj.society.ui.community;

import android.view.View;

import com.braneren.rrmj.society.parcel.CommunityArticleListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 取消帖子的赞：未登录先去登录；已登录则更新这一行并交给列表的点赞回调发请求
 */
final class LikeCancelListener implements View.OnClickListener {
    final CommunityListAdapter adapter;
    final CommunityArticleListParcel parcel;
    final int position;

    LikeCancelListener(CommunityListAdapter adapter, CommunityArticleListParcel parcel, int position) {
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
        parcel.setLike(false);
        parcel.setLikeCount(Math.max(0, parcel.getLikeCount() - 1));
        adapter.notifyItemChanged(position);
        if (adapter.likeCallback != null) {
            adapter.likeCallback.onCancelLike(String.valueOf(parcel.getId()));
        }
    }
}
