/*
 * Back button on the comment screen. It finishes the DramaCommentActivity it was built for.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

/**
 * 返回键: 关闭评论页
 */
class BackClickListener implements View.OnClickListener {

    final DramaCommentActivity activity;

    BackClickListener(DramaCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
