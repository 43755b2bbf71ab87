/*
 * Handles a ranking time range choice: stores the chosen id on the activity, shows its text in the
 * header and posts a RankTopEvent.
 */
package com.braneren.rrmj.society.ui.category;

import com.braneren.rrmj.society.dialog.RangeSelectDialog;
import com.braneren.rrmj.society.eventbus.event.RankTopEvent;

import de.greenrobot.event.EventBus;

/**
 * 选了排行的时间范围：记下选中项，标题栏显示它的文字，并通知各分类页按新范围重新加载
 */
final class RankTopRangeSelectListener implements RangeSelectDialog.OnRangeSelectListener {
    final RankTopMainActivity activity;

    RankTopRangeSelectListener(RankTopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeSelect(int actionId, String actionText) {
        activity.mActionId = actionId;
        activity.tv_header_range.setText(actionText);
        // The event carries both id and text so each category page can reload with the new range.
        EventBus.getDefault().post(new RankTopEvent(actionId, actionText));
    }
}
