/*
 * Moves the given ViewPager to the position of the tapped tab, using the support library's default
 * listener behaviour.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * 点标签切换到对应的页
 */
final class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    TabSelectedListener(ManageUPSubscribeActivity activity, ViewPager viewPager) {
        super(viewPager);
    }
}
