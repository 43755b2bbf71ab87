/*
 * Keeps the result pager in step with the tab bar: selecting a tab moves the pager to the page
 * with the same index, so tab order must match page order.
 */
package com.braneren.rrmj.society.main.search;

import android.support.design.widget.TabLayout;

/**
 * 点标签切换到对应的结果页
 */
final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final TVSearchResultFragment fragment;

    TabSelectListener(TVSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
