/*
 * Makes the bottom comment bar visible as soon as its slide-in animation starts, because a GONE
 * view would not be drawn while it animates. The end and repeat callbacks need nothing.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部评论栏滑入：开始时就显示出来
 */
final class MultiBottomShowAnimListener implements Animation.AnimationListener {
    final NewsDetailMultiActivity activity;

    MultiBottomShowAnimListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.lv_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
