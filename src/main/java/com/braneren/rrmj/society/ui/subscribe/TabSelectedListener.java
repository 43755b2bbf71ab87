package com.braneren.rrmj.society.ui.subscribe;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 点标签切换到对应的页
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ManageUPSubscribeActivity activity;
    final ViewPager viewPager;

    TabSelectedListener(ManageUPSubscribeActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
