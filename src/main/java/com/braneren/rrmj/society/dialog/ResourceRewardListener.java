/*
 * Handles the server response to a resource reward request sent by RewardDialog. It reads and
 * changes the dialog's package-private fields directly. On success it lowers the cached silver
 * balance by the chosen amount and switches the dialog to the success result view. That view is
 * centred at 300 by 160 dp and closed 3 seconds later by a DismissRunnable on the dialog's
 * handler. On failure it routes the server message through showError.
 */
package com.braneren.rrmj.society.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.DisplayUtils;

/**
 * 打赏的成功
 */
final class ResourceRewardListener extends VolleyResponseListener {
    final RewardDialog rewardDialog;

    ResourceRewardListener(RewardDialog dialogListener, Context context) {
        super(context);
        rewardDialog = dialogListener;
    }

    @Override
    public void getResult(boolean ok, String msg, JsonObject rsltJsonObj) {
        if (ok) {
            rewardDialog.rewardButton.setClickable(true);
            // The selected amount is subtracted from the cached balance, so a balance of 100 with
            // 10 selected becomes 90. The stored selectedSilver was parsed from the radio label
            // before the request was sent.
            UserInfoConfig.getInstance().setSilverCount(UserInfoConfig.getInstance().getSilverCount() - rewardDialog.selectedSilver);
            // The single dialog is reused: the selection content is replaced by the result view
            // inflated at the end of initViews.
            rewardDialog.dialog.setContentView(rewardDialog.successView);
            rewardDialog.successTitle.setText(rewardDialog.activity.getString(R.string.reward_success_tittle));
            rewardDialog.successMessage.setText(rewardDialog.targetName + rewardDialog.activity.getString(R.string.reward_success_msg));
            rewardDialog.successIcon.setImageDrawable(rewardDialog.activity.getResources().getDrawable(R.drawable.ic_pop_succeed));
            Window window = rewardDialog.dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Uses the same 300 by 160 dp centred size as showError, so success and failure
            // results look alike.
            params.width = (int) DisplayUtils.dip2px(rewardDialog.activity, 300f);
            params.height = (int) DisplayUtils.dip2px(rewardDialog.activity, 160f);
            window.setAttributes(params);
            // DismissRunnable rechecks isShowing, so a dialog the user has already closed is left
            // alone.
            rewardDialog.handler.postDelayed(new DismissRunnable(this), 3000);
        } else {
            rewardDialog.rewardButton.setClickable(true);
            rewardDialog.showError(msg);
        }
    }
}
