/*
 * On a successful password change it stores the new password, tells the user to log in again and
 * calls the activity's logout. Failures stop in StepResultListener with the server message.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 设置密码的结果：成功后记下新密码并退出登录，用新密码重新登录。
 */
final class ModifyPasswordResponseListener extends StepResultListener {
    final SetPasswordActivity activity;
    private final String newPassword;

    ModifyPasswordResponseListener(SetPasswordActivity activity, Context context, String newPassword) {
        super(activity, context);
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    void onSuccess(JsonObject result) {
        // The password is stored before logout() runs, so it is already saved whatever logout then
        // does.
        UserInfoConfig.getInstance().setPassword(newPassword);
        ToastUtils.showShort(activity, "密码设置成功，请重新登录");
        activity.logout();
    }
}
