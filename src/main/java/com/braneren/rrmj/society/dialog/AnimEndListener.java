/*
 * Runs when the ball's flight animation ends and puts the dialog's views into their end state.
 */
package com.braneren.rrmj.society.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * 小球飞到“查看下载”后移除，并亮起有下载任务的小红点。
 */
final class AnimEndListener extends AnimatorListenerAdapter {
    final DialogDownload dialog;
    private final ImageView ball;
    private final ImageView startView;

    AnimEndListener(DialogDownload dialog, ImageView ball, ImageView startView) {
        this.dialog = dialog;
        this.ball = ball;
        this.startView = startView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Takes the ball out of rlytRoot and shows startView again.
        dialog.rlytRoot.removeView(ball);
        // Animator calls onAnimationEnd after a cancel as well, so these steps also run when the
        // flight is cancelled.
        startView.setVisibility(View.VISIBLE);
        dialog.ivNewCircle.setVisibility(View.VISIBLE);
    }
}
