/*
 * Keeps the view pager and the fragment's page bookkeeping in step with tab selection.
 */
package com.braneren.rrmj.society.main.newest;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换最新页的频道页签：翻到该页并记下当前页
 */
final class CategoryTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainNewestFragment fragment;
    final ViewPager viewPager;

    CategoryTabSelectedListener(MainNewestFragment fragment, ViewPager viewPager) {
        this.fragment = fragment;
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        // The old currentPage is copied into lastTabPosition before currentPage is overwritten;
        // moving from tab 1 to tab 3 leaves lastTabPosition 1 and currentPage 3.
        fragment.lastTabPosition = fragment.currentPage;
        fragment.currentPage = tab.getPosition();
    }

    /**
     * Unselect and reselect events need no action.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
