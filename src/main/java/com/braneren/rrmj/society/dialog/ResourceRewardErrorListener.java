/*
 * Handles a failed resource reward request. It first runs the base error handling, then re-enables
 * the confirm button and shows the error's message in the dialog's result view.
 */
package com.braneren.rrmj.society.dialog;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;

final class ResourceRewardErrorListener extends VolleyErrorListener {
    final RewardDialog rewardDialog;

    ResourceRewardErrorListener(RewardDialog dialogListener, Context context, Handler handler) {
        super(context, handler);
        rewardDialog = dialogListener;
    }

    @Override
    public void onErrorCallback(VolleyError error) {
        super.onErrorCallback(error);
        // Without this the button stays unclickable until RewardDialog's own 3 second re-enable
        // runnable fires.
        rewardDialog.rewardButton.setClickable(true);
        rewardDialog.showError(error.getMessage());
    }
}
