package com.braneren.rrmj.society.ui.me.myinfo;

import android.support.design.widget.TabLayout;

/**
 * 个人首页的页签：选中哪一页就翻到哪一页
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final UserIndexActivity activity;

    TabSelectedListener(UserIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
