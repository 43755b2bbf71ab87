/*
 * Click handler for one like-list avatar: it holds the adapter and row index, and on click opens
 * that row's user page.
 */
package com.braneren.rrmj.society.adapter.community;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点赞列表的一个头像被点击: 打开该用户的个人中心
 */
class LikeItemClickListener implements View.OnClickListener {

    private final LikeListAdapter adapter;
    private final int position;

    LikeItemClickListener(LikeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The user is looked up at click time, so position must still index adapter.likeList then.
        ActivityUtils.goUserActivity(adapter.mContext, adapter.likeList.get(position).getId());
    }
}
