package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

/**
 * 顶部导航按钮: 返回
 */
class NavigationClickListener2 implements View.OnClickListener {

    final MovieDetailActivity activity;

    NavigationClickListener2(MovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
