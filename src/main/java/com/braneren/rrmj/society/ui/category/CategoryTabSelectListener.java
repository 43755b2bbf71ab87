/*
 * Relies wholly on the support library base class, which moves the given pager to the selected
 * tab's position.
 */
package com.braneren.rrmj.society.ui.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 切换“所有频道”和“我的频道”：翻到该页
 */
final class CategoryTabSelectListener extends TabLayout.ViewPagerOnTabSelectedListener {
    CategoryTabSelectListener(CategorySelectActivity activity, ViewPager viewPager) {
        super(viewPager);
    }
}
