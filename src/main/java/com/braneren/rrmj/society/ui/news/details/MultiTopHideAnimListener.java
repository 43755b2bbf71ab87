/*
 * Hides both the title bar and the reward bar only after their slide-out animation ends, so they
 * stay visible during the animation. The start and repeat callbacks need nothing.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;

/**
 * 顶部标题栏和打赏栏滑出：结束后隐藏
 */
final class MultiTopHideAnimListener implements Animation.AnimationListener {
    final NewsDetailMultiActivity activity;

    MultiTopHideAnimListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.i_layout.setVisibility(View.GONE);
        activity.rl_reward_view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
