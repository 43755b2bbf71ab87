/*
 * Handles the answer to whether the user has set a password, and passes a boolean to the
 * activity's havePassword.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 是否设置过密码的响应：设置过去修改密码，没有去设置密码
 */
final class PasswordCheckResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    PasswordCheckResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (isSuccess) {
            // A missing "hasPassword" field counts as false. A failed request never calls
            // havePassword and only shows codeMsg.
            activity.havePassword(result.has("hasPassword") && result.get("hasPassword").getAsBoolean());
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
