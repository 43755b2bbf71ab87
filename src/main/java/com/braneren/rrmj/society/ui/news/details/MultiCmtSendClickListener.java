/*
 * Forwards a tap on the comment bar's send button to the image news page's sendComment, with no
 * checks of its own.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 评论栏的发送
 */
final class MultiCmtSendClickListener implements View.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiCmtSendClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendComment();
    }
}
