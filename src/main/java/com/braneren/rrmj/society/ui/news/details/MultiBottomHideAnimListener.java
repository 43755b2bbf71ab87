/*
 * Hides the bottom comment bar only once its slide-out animation ends, so the bar stays visible
 * while it animates out.
 */
package com.braneren.rrmj.society.ui.news.details;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部评论栏滑出：结束后隐藏，再点图片时按它是否可见来决定显示还是隐藏
 */
final class MultiBottomHideAnimListener implements Animation.AnimationListener {
    final NewsDetailMultiActivity activity;

    MultiBottomHideAnimListener(NewsDetailMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the bar's layout space.
        activity.lv_bottom.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
