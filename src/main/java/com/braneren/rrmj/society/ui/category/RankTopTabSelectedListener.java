package com.braneren.rrmj.society.ui.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换排行榜的分类页签：翻到该页
 */
final class RankTopTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final RankTopMainActivity activity;
    final ViewPager viewPager;

    RankTopTabSelectedListener(RankTopMainActivity activity, ViewPager viewPager) {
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
