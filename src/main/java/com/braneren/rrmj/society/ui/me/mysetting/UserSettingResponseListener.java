/*
 * Handles the user settings reply. On success it parses the whole JSON into the activity's
 * mUserSettingParcel and sets the drama update switch from the "isAccept" field.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserSettingParcel;

/**
 * 用户设置的响应：记下设置，番剧更新提醒的开关按服务器的 isAccept 显示
 */
final class UserSettingResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    UserSettingResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (!isSuccess) {
            // On failure both the stored settings and the switch are left as they were.
            return;
        }
        activity.mUserSettingParcel = new Gson().fromJson(result, UserSettingParcel.class);
        // If isAccept is absent or JSON null, the switch keeps its current state instead of being
        // forced off.
        if (result.has("isAccept") && !result.get("isAccept").isJsonNull()) {
            activity.tv_update_drama.setChecked(result.get("isAccept").getAsBoolean());
        }
    }
}
