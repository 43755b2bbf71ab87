/*
 * Handles the server's answer to a drama update reminder change, and acts only on failure.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 番剧更新提醒的响应：失败时提示，开关退回原来的状态
 */
final class DramaUpdateResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    DramaUpdateResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            // Shows the server's codeMsg and inverts the switch to undo the user's toggle. On
            // success the switch keeps the state the user chose.
            activity.tv_update_drama.setChecked(!activity.tv_update_drama.isChecked());
        }
    }
}
