/*
 * On the news detail page, opening the drawer turns the arrow 180 degrees and plays the page's
 * downAnimation on the grid. It requests the menu data only while the adapter is empty, so later
 * opens reuse it.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.widget.MultiDirectionSlidingDrawer;

/**
 * 相关剧集和明星的抽屉打开：箭头朝上，菜单从上滑入；菜单还没有数据时去取
 */
final class NewsDetailDrawerOpenListener implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {
    final BaseNewsDetailActivity activity;

    NewsDetailDrawerOpenListener(BaseNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        activity.iv_expansion.setRotation(180f);
        activity.gv_content.startAnimation(activity.downAnimation);
        if (activity.mMenuAdapter.isEmpty()) {
            activity.mMenuMVCHelper.refresh();
        }
    }
}
