/*
 * When a sub-category tab is selected, moves the ViewPager to that page and records the previous
 * and current page indexes on the activity.
 */
package com.braneren.rrmj.society.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换频道的子分类页签：翻到该页并记下当前页
 */
final class CategoryTabSelectListener implements TabLayout.OnTabSelectedListener {
    final OtherCategoryActivity activity;
    final ViewPager viewPager;

    CategoryTabSelectListener(OtherCategoryActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // lastTabPosition must be read from currentPage before currentPage is overwritten. For
        // example, moving from tab 0 to tab 2 leaves 0 and 2.
        activity.lastTabPosition = activity.currentPage;
        activity.currentPage = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
