/*
 * Chooses delLike or addLike from the loaded detail's isLike flag. MultiCmtLikeClickListener
 * inherits this behavior unchanged.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;

/**
 * 评论栏（和输入状态下）的赞：赞过的取消，没赞的点赞；详情还没取到时不处理
 */
class MultiLikeClickListener implements View.OnClickListener {
    final NewsDetailMultiActivity activity;

    MultiLikeClickListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mMultiDetailParcel == null) {
            return;
        }
        if (activity.mMultiDetailParcel.isLike()) {
            activity.delLike();
        } else {
            activity.addLike();
        }
    }
}
