/*
 * Dismisses the reward dialog reached through the given listener, but only while that dialog is
 * still showing.
 */
package com.braneren.rrmj.society.dialog;

final class DismissRunnable implements Runnable {
    final ResourceRewardListener listener;

    DismissRunnable(ResourceRewardListener l) {
        listener = l;
    }

    @Override
    public void run() {
        if (listener.rewardDialog.dialog.isShowing()) listener.rewardDialog.dialog.dismiss();
    }
}
