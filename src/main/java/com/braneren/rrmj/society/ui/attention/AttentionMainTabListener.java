/*
 * Keeps the pager and currentPage in step with the selected tab. It refreshes that tab's page only
 * when the fragment has already registered it in mPageReferenceMap.
 */
package com.braneren.rrmj.society.ui.attention;

import android.os.Message;
import android.support.design.widget.TabLayout;

/**
 * 切换标签：显示对应的页并刷新它
 */
final class AttentionMainTabListener implements TabLayout.OnTabSelectedListener {
    final AttentionMainFragment fragment;

    AttentionMainTabListener(AttentionMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // currentPage is set first, because both the pager switch and the map lookup below read
        // it.
        fragment.currentPage = tab.getPosition();
        fragment.mViewPager.setCurrentItem(fragment.currentPage);
        // Pages not yet in the map are skipped; they are not refreshed here.
        if (fragment.mPageReferenceMap.get(fragment.currentPage) != null) {
            Message message = Message.obtain();
            message.what = 170;
            fragment.mPageReferenceMap.get(fragment.currentPage).refreshUI(message);
        }
    }

    /**
     * Unselect and reselect need no action; only a new selection switches pages.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
