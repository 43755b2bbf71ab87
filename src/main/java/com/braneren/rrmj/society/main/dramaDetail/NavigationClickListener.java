package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

/**
 * 顶部导航按钮: 返回
 */
class NavigationClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;

    NavigationClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
