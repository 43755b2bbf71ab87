/*
 * Relies wholly on the support library base class, which moves the given pager to the selected
 * tab's position.
 */
package com.braneren.rrmj.society.ui.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换排行榜的分类页签：翻到该页
 */
final class RankTopTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    RankTopTabSelectedListener(RankTopMainActivity activity, ViewPager viewPager) {
        super(viewPager);
    }
}
