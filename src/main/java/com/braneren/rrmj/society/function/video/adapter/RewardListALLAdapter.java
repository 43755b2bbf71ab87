/*
 * Reuses the reward list rows but keeps its own reference to the list, so the item count is that
 * list's full size, 0 for null, and follows later changes to the same list.
 */
package com.braneren.rrmj.society.function.video.adapter;

import android.app.Activity;

import com.braneren.rrmj.society.adapter.tv.RewardNewsListAdapter;
import com.braneren.rrmj.society.parcel.RewardUserParcel;

import java.util.List;

/**
 * 全部打赏的人：行与资讯的打赏列表相同(头像、银币，点击打开个人中心)，只是不限行数
 */
public class RewardListALLAdapter extends RewardNewsListAdapter {
    private final List<RewardUserParcel> rewardUsers;

    public RewardListALLAdapter(Activity context, List<RewardUserParcel> rewardUserParcelList) {
        super(context, rewardUserParcelList);
        rewardUsers = rewardUserParcelList;
    }

    @Override
    public int getItemCount() {
        return rewardUsers == null ? 0 : rewardUsers.size();
    }
}
