/*
 * Satisfies QuickAction's dismiss callback for the post menu; the empty body means closing the
 * menu changes nothing on the page.
 */
package com.braneren.rrmj.society.ui.community;

import net.londatiga.android.QuickAction;

/**
 * 帖子右上角菜单关闭：菜单不带选中的楼层，无需清理
 */
final class ArticleDismissListener implements QuickAction.OnDismissListener {
    final CommunityArticleDetailsActivity activity;

    ArticleDismissListener(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
