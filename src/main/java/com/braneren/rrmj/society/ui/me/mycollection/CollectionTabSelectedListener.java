/*
 * Keeps the favourites ViewPager and the edit button in step with the chosen tab. The tab position
 * picks both the pager page and the fragment from mPageReferenceMap, and that fragment's edit
 * state sets the button text.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.support.design.widget.TabLayout;

import com.braneren.rrmj.society.ui.base.BaseFragment;

/**
 * 收藏页的页签：翻到选中的页，编辑按钮按该页是否在编辑显示“完成”或“编辑”
 */
final class CollectionTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CollectionActivity activity;

    CollectionTabSelectedListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used directly as the pager index, so tab order must match page
        // order.
        activity.mViewPager.setCurrentItem(tab.getPosition());
        // The map may have no fragment for this position yet. A null fails every instanceof test
        // below, so the button then reads 编辑.
        BaseFragment fragment = activity.mPageReferenceMap.get(tab.getPosition());
        // Each of the four favourite fragment types has its own isInEditMoe; any other fragment
        // type counts as not editing.
        boolean editing = fragment instanceof CollectMovieFragment && ((CollectMovieFragment) fragment).isInEditMoe()
                || fragment instanceof CollectVideoFragment && ((CollectVideoFragment) fragment).isInEditMoe()
                || fragment instanceof CollectSpecialFragment && ((CollectSpecialFragment) fragment).isInEditMoe()
                || fragment instanceof CollectNewsFragment && ((CollectNewsFragment) fragment).isInEditMoe();
        // The button may not exist, in which case only the page changes.
        if (activity.btn_pass != null) {
            activity.btn_pass.setText(editing ? "完成" : "编辑");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
