/*
 * Dispatches the image news page's more-menu items by action id. Share and favorite exist only on
 * NewsDetailMultiActivity, so they are skipped for other subclasses. Saving the current image
 * works on any BaseNewsDetailImageActivity, and unknown ids do nothing.
 */
package com.braneren.rrmj.society.ui.news.details;

import net.londatiga.android.QuickAction;

/**
 * 组图资讯的更多菜单：分享、收藏、保存当前图片
 */
final class MenuClickListener implements QuickAction.OnActionItemClickListener {
    final BaseNewsDetailImageActivity activity;

    MenuClickListener(BaseNewsDetailImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        switch (actionId) {
            case BaseNewsDetailImageActivity.ID_SHARE:
                if (activity instanceof NewsDetailMultiActivity) {
                    ((NewsDetailMultiActivity) activity).sharNewsDetail();
                }
                break;
            // ID_REPORT is the favorite item in this menu: it calls collectNews, not a report
            // action.
            case BaseNewsDetailImageActivity.ID_REPORT:
                if (activity instanceof NewsDetailMultiActivity) {
                    ((NewsDetailMultiActivity) activity).collectNews();
                }
                break;
            case BaseNewsDetailImageActivity.ID_SAVE:
                activity.saveImage();
                break;
            default:
                break;
        }
    }
}
