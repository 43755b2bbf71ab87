/*
 * Click listener for the unlike button in the reply bar; each click calls the detail activity's
 * delLike.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.view.View;

/**
 * 回复框里的取消点赞
 */
final class UnlikeCallback implements View.OnClickListener {
    final DynamicDetailActivity activity;

    UnlikeCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.delLike();
    }
}
