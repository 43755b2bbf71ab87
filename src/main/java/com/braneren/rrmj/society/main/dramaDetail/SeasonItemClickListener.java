/*
 * Switches the drama page to another season by setting the activity's seasonID and refreshing
 * mMVCHelper. SeasonDataSource builds its request from seasonID, so the id is set before the
 * refresh.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import com.braneren.rrmj.society.adapter.tv.TVDetailInfoRecycleAdapter;

/**
 * 选季: 换成选中的那一季并重新加载详情
 */
class SeasonItemClickListener implements TVDetailInfoRecycleAdapter.SeasonItemClickListener {

    final DramaDetailActivity activity;

    SeasonItemClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(long seasonId) {
        // Choosing the season already shown causes no reload.
        if (seasonId == activity.seasonID) {
            return;
        }
        activity.seasonID = seasonId;
        activity.mMVCHelper.refresh();
    }
}
