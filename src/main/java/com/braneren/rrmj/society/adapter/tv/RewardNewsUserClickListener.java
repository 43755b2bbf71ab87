/*
 * Keeps a row position and reads that row's user id from the adapter's rewardUserParcelList at
 * click time, then opens the user page with the adapter's context.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 资讯打赏榜的一个用户被点击: 打开该用户的个人中心
 */
class RewardNewsUserClickListener implements View.OnClickListener {

    private final RewardNewsListAdapter adapter;
    private final int position;

    RewardNewsUserClickListener(RewardNewsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(adapter.mContext, adapter.rewardUserParcelList.get(position).getUserId());
    }
}
