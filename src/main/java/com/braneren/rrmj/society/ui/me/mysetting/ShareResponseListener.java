/*
 * Handles the server's reply after the user goes to rate the app in the store. On success with a
 * non-null "silverCount", shows the silver coins earned as a toast.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 去应用商店评论的分享记录：服务器给了银币时提示获得的数量
 */
final class ShareResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    ShareResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Both a missing field and a JSON null are skipped, so getAsInt never runs on them. For
        // example, a silverCount of 5 shows "+5 银币".
        if (isSuccess && result.has("silverCount") && !result.get("silverCount").isJsonNull()) {
            ToastUtils.showShort(mContext, "+" + result.get("silverCount").getAsInt() + " 银币");
        }
    }
}
