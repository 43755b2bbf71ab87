/*
 * Maps a season-popup item to a season. The action id is used as an index into the activity's
 * season list, and the chosen season's id is handed to a new SeasonItemClickListener.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import net.londatiga.android.QuickAction;

/**
 * 季数弹窗的选择: 条目id是季列表(已排序)中的下标
 */
class QuickActionItemListener implements QuickAction.OnActionItemClickListener {

    final DramaDetailActivity activity;

    QuickActionItemListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        // A missing detail or list, or an id outside 0..size-1, is ignored; for example, id 3 with
        // three seasons returns without a change.
        if (activity.mSeasonDetailParcel == null || activity.mSeasonDetailParcel.getSeasonList() == null
                || actionId < 0 || actionId >= activity.mSeasonDetailParcel.getSeasonList().size()) {
            return;
        }
        new SeasonItemClickListener(activity).onClick(activity.mSeasonDetailParcel.getSeasonList().get(actionId).getId());
    }
}
