/*
 * Toolbar navigation click that runs the activity's back handling, so any onBackPressed override
 * applies.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 顶部导航按钮: 返回
 */
class NavigationClickListener implements View.OnClickListener {

    final BaseActivity activity;

    NavigationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
