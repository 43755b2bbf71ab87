/*
 * Handles the server response to a user reward request sent by RewardDialog. On success it records
 * a statistic and picks one of three toast dialogs from the optional addSilverType and silverCount
 * fields of the result JSON. It then re-enables the confirm button, lowers the cached balance by
 * the selected amount and posts a GoRewardClickEvent on the default EventBus. Unlike the resource
 * listener, it leaves the reward dialog's content unchanged on success. On failure it routes the
 * server message through showError.
 */
package com.braneren.rrmj.society.dialog;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.eventbus.event.GoRewardClickEvent;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.ui.dialog.ToastDialog;
import com.braneren.rrmj.society.statslibrary.StatsTracker;

import de.greenrobot.event.EventBus;

/**
 * 打赏的成功监听器
 */
final class UserRewardListener extends VolleyResponseListener {
    final RewardDialog rewardDialog;

    UserRewardListener(RewardDialog dialogListener, Context context) {
        super(context);
        rewardDialog = dialogListener;
    }

    @Override
    public void getResult(boolean ok, String msg, JsonObject rsltJsonObj) {
        if (ok) {
            try{
                // The statistic value joins the id and amount with a comma, for example 42 and 10
                // give "42,10". Failures are reported so they cannot stop the toast and balance
                // update.
                StatsTracker.record("VideoDetailRewardSure", rewardDialog.resourceId + "," + rewardDialog.selectedSilver);
            }catch (Exception e){
                ErrorReporter.reportError(e,"");
            }
            // A present, non-null addSilverType selects the mission reward branch. If its value is
            // anything other than REWARD_RECORD, or silverCount is missing, no toast is shown.
            if (rsltJsonObj.has("addSilverType")
                    && !rsltJsonObj.get("addSilverType").isJsonNull()) {
                if (rsltJsonObj.get("addSilverType").getAsString()
                        .equals("REWARD_RECORD")
                        && rsltJsonObj.has("silverCount")
                        && !rsltJsonObj.get("silverCount").isJsonNull()) {
                    // silverCount is the number shown in the toast, for example 5 gives "+5 银币".
                    // The cached balance is not changed by it here.
                    int addSilverCount = rsltJsonObj.get("silverCount").getAsInt();
                    ToastDialog.Builder builder = new ToastDialog.Builder(rewardDialog.activity);
                    builder.toastTittle = rewardDialog.activity.getResources().getString(R.string.mission_reward_tittle);
                    builder.toastMessage = "+" + addSilverCount + " 银币";
                    builder.toastMsg = rewardDialog.activity.getResources().getString(R.string.mission_reward_msg);
                    // This branch sets a type and no icon, while the branches below set the
                    // success icon and leave type unset.
                    builder.type = 1;
                    ToastDialog dialog = builder.build();
                    dialog.show();
                }
            } else {
                // Without addSilverType, a present silverCount gives a plain success toast with
                // the amount, for example "+5银币". Without silverCount, the toast names the reward
                // target instead.
                if (rsltJsonObj.has("silverCount")
                        && !rsltJsonObj.get("silverCount").isJsonNull()) {
                    int addSilverCount = rsltJsonObj.get("silverCount").getAsInt();
                    ToastDialog.Builder builder = new ToastDialog.Builder(rewardDialog.activity);
                    builder.toastTittle = rewardDialog.activity.getResources().getString(R.string.reward_success_tittle);
                    builder.toastMessage = "+" + addSilverCount + "银币";
                    builder.icon = rewardDialog.activity.getResources().getDrawable(R.drawable.ic_pop_succeed);
                    ToastDialog dialog = builder.build();
                    dialog.show();
                } else {
                    ToastDialog.Builder builder = new ToastDialog.Builder(rewardDialog.activity);
                    builder.toastTittle = rewardDialog.activity.getResources().getString(R.string.reward_success_tittle);
                    builder.toastMessage = rewardDialog.targetName + rewardDialog.activity.getString(R.string.reward_success_msg);
                    builder.icon = rewardDialog.activity.getResources().getDrawable(R.drawable.ic_pop_succeed);
                    ToastDialog dialog = builder.build();
                    dialog.show();
                }
            }
            // Runs in every success branch, including the one that shows no toast.
            rewardDialog.rewardButton.setClickable(true);
            // For example, a cached balance of 100 with 10 selected becomes 90.
            UserInfoConfig.getInstance()
                    .setSilverCount(UserInfoConfig.getInstance().getSilverCount() - rewardDialog.selectedSilver);
            // Posted after the balance update, so subscribers reading the cached count see the
            // lowered value.
            EventBus.getDefault().post(new GoRewardClickEvent());
        } else {
            rewardDialog.rewardButton.setClickable(true);
            // Failure replaces the selection content with the error result view, which closes
            // itself after 3 seconds.
            rewardDialog.showError(msg);
        }
    }
}
