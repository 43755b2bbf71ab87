/*
 * Reports the comment the image news page last recorded in commentId, with the chosen reason. It
 * reuses NewsDetailOneReportSelectedListener.report under this page's own request tag. Logged-out
 * users are sent to login instead.
 */
package com.braneren.rrmj.society.ui.news.details;

import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.view.SelectReportPopup;

/**
 * 选了举报理由：举报页面记下的那条评论(commentId)，要先登录
 */
final class MultiReportSelectListener implements SelectReportPopup.OnReportSelectListener {
    private static final String VOLLEY_TAG = "NewsDetailMultiActivityVOLLEY_TAG_REPORT";

    final NewsDetailMultiActivity activity;

    MultiReportSelectListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReportSelect(String reason) {
        if (!BaseActivity.isLogin()) {
            activity.loginActivity();
            return;
        }
        NewsDetailOneReportSelectedListener.report(activity, VOLLEY_TAG, activity.commentId, reason);
    }
}
