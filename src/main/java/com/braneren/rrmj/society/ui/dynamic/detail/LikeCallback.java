/*
 * Click listener for the like button in the reply bar; each click calls the detail activity's
 * addLike.
 */
package com.braneren.rrmj.society.ui.dynamic.detail;

import android.view.View;

/**
 * 回复框里的点赞
 */
final class LikeCallback implements View.OnClickListener {
    final DynamicDetailActivity activity;

    LikeCallback(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addLike();
    }
}
