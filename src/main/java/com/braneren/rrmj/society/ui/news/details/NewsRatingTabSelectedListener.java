/*
 * Moves the ranking ViewPager to the selected week tab; the activity's mViewPager must exist when
 * this listener is built.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.support.design.widget.TabLayout;

/**
 * 上周/上上周的标签：翻到对应的排行页
 */
final class NewsRatingTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    NewsRatingTabSelectedListener(NewsRatingRankedActivity activity) {
        super(activity.mViewPager);
    }
}
