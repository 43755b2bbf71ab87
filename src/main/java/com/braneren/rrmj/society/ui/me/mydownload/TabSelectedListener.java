/*
 * Keeps the download activity's pager and delete control in step with the selected tab.
 */
package com.braneren.rrmj.society.ui.me.mydownload;

import android.support.design.widget.TabLayout;

/**
 * 切换“缓存中”和“已完成”：翻到该页，编辑按钮显示该页是否在编辑中。
 */
final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final DownloadMainActivity activity;

    TabSelectedListener(DownloadMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager first, then calls controlBtnDel with that page's edit flag.
        activity.mViewPager.setCurrentItem(tab.getPosition());
        // 第 0 页（缓存中）的编辑状态记在 page1InEditMode，第 1 页的记在 page0InEditMode
        activity.controlBtnDel(tab.getPosition() == 0 ? activity.page1InEditMode : activity.page0InEditMode);
    }

    /**
     * Unselecting and reselecting a tab need no work.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
