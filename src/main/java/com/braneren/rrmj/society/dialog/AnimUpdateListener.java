/*
 * Moves the ball along the dialog's measured path on each frame, reading the animated value as a
 * distance along that path.
 */
package com.braneren.rrmj.society.dialog;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 下载小球沿贝塞尔曲线移动：按动画走过的长度取曲线上的点，移动小球。
 */
final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DialogDownload dialog;
    private final ImageView ball;

    AnimUpdateListener(DialogDownload dialog, ImageView ball) {
        this.dialog = dialog;
        this.ball = ball;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, such as one from
        // ValueAnimator.ofFloat.
        float distance = (Float) animation.getAnimatedValue();
        // getPosTan writes x and y into mCurrentPosition, an array shared with the dialog; null
        // skips the tangent, and PathMeasure pins the distance to 0..length.
        dialog.mPathMeasure.getPosTan(distance, dialog.mCurrentPosition, null);
        ball.setTranslationX(dialog.mCurrentPosition[0]);
        ball.setTranslationY(dialog.mCurrentPosition[1]);
    }
}
