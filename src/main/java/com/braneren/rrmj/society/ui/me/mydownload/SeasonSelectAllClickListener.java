/*
 * Flips activity.allCheck and passes the new value to setListAllChecked, so successive clicks
 * alternate between true and false.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.view.View;

/**
 * 单季页编辑模式下的“全选”：再点一次取消全选。
 */
final class SeasonSelectAllClickListener implements View.OnClickListener {
    final OneSeasonTVNewActivity activity;

    SeasonSelectAllClickListener(OneSeasonTVNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allCheck = !activity.allCheck;
        activity.setListAllChecked(activity.allCheck);
    }
}
