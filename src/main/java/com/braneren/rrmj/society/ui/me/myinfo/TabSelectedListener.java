/*
 * Hands activity.mViewPager to TabLayout's ViewPagerOnTabSelectedListener, which moves the pager
 * to each selected tab.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import android.support.design.widget.TabLayout;

/**
 * 个人首页的页签：选中哪一页就翻到哪一页
 */
final class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    TabSelectedListener(UserIndexActivity activity) {
        super(activity.mViewPager);
    }
}
