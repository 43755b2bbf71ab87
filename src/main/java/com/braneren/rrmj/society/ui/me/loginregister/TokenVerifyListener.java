/*
 * On success it stores the trimmed phone number from the register page's field. It then calls
 * getUserhasPassword to ask whether a password exists. Failures stop in StepResultListener.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.config.UserInfoConfig;

/**
 * 已登录用户绑定手机号（验证码随令牌一起校验）的结果：绑定后查询该用户是否已设置密码。
 */
final class TokenVerifyListener extends StepResultListener {
    final RegisterActivity activity;

    TokenVerifyListener(RegisterActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    void onSuccess(JsonObject result) {
        UserInfoConfig.getInstance().setMobile(activity.et_register_phone.getText().toString().trim());
        activity.getUserhasPassword();
    }
}
