/*
 * Handles taps in the post's top-right menu; only the report action is acted on.
 */
package com.braneren.rrmj.society.ui.community;

import net.londatiga.android.QuickAction;

import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 帖子右上角菜单：举报（需登录）
 */
final class ArticleActionItemClickListener implements QuickAction.OnActionItemClickListener {
    /** 与页面菜单中“举报”的 id 相同 */
    private static final int ID_REPORT = 3;
    final CommunityArticleDetailsActivity activity;

    ArticleActionItemClickListener(CommunityArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        // Any other action id is ignored.
        if (actionId == ID_REPORT) {
            // A user who is not logged in is sent to login first, and a logged-in user gets the
            // confirmation toast.
            if (!activity.isLogin()) {
                activity.loginActivity();
            } else {
                ToastUtils.showShort(activity, "举报成功");
            }
        }
    }
}
