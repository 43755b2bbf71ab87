/*
 * Passes every touch on the title bar to the shared gesture detector, so it can see double taps.
 */
package com.braneren.rrmj.society.ui.community;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 帖子详情标题栏的触摸交给手势识别，标题栏自己的点击照常处理
 */
final class ArticleTouchListener implements View.OnTouchListener {
    final CommunityArticleDetailsActivity activity;
    final GestureDetector detector;

    ArticleTouchListener(CommunityArticleDetailsActivity activity, GestureDetector detector) {
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the bar's own click handling still runs.
        return false;
    }
}
