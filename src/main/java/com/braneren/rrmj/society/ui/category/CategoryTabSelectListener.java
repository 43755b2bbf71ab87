package com.braneren.rrmj.society.ui.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换“所有频道”和“我的频道”：翻到该页
 */
final class CategoryTabSelectListener implements TabLayout.OnTabSelectedListener {
    final CategorySelectActivity activity;
    final ViewPager viewPager;

    CategoryTabSelectListener(CategorySelectActivity activity, ViewPager viewPager) {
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
