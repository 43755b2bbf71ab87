/*
 * Shows the title bar and reward bar as soon as their slide-in animation starts. This pairs with
 * the hide listener, which sets them GONE at the end of slide-out. Nothing is needed at end or
 * repeat.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;

/**
 * 顶部标题栏和打赏栏滑入：开始时就显示出来
 */
final class MultiTopShowAnimListener implements Animation.AnimationListener {
    final NewsDetailMultiActivity activity;

    MultiTopShowAnimListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.i_layout.setVisibility(View.VISIBLE);
        activity.rl_reward_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
