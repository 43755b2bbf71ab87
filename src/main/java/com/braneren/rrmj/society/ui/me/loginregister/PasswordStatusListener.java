/*
 * Final step of binding a phone number. It confirms the binding, opens the set-password page when
 * needed and closes the register page.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 是否已设置密码：绑定手机号后，没有密码的用户接着去设置密码。
 */
final class PasswordStatusListener extends StepResultListener {
    final RegisterActivity activity;

    PasswordStatusListener(RegisterActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    void onSuccess(JsonObject result) {
        ToastUtils.showShort(activity, "绑定成功");
        // A missing hasPassword counts as false. {} or {"hasPassword":false} open the set-password
        // page, while {"hasPassword":true} only finishes.
        boolean hasPassword = result.has("hasPassword") && result.get("hasPassword").getAsBoolean();
        if (!hasPassword) {
            ActivityUtils.goSetPassword(activity);
        }
        activity.finish();
    }
}
