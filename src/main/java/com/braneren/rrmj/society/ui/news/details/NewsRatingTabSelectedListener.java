package com.braneren.rrmj.society.ui.news.details;

import android.support.design.widget.TabLayout;

/**
 * 上周/上上周的标签：翻到对应的排行页
 */
final class NewsRatingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final NewsRatingRankedActivity activity;

    NewsRatingTabSelectedListener(NewsRatingRankedActivity activity) {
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
