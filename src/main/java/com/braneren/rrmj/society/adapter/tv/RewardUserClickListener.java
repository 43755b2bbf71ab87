/*
 * Stores a row position, resolves the user from RewardListAdapter's rewardUserParcelList when
 * tapped, and opens that user's page; the position must still be in range then.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 打赏榜的一个用户被点击: 打开该用户的个人中心
 */
class RewardUserClickListener implements View.OnClickListener {

    private final RewardListAdapter adapter;
    private final int position;

    RewardUserClickListener(RewardListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(adapter.mContext, adapter.rewardUserParcelList.get(position).getUserId());
    }
}
