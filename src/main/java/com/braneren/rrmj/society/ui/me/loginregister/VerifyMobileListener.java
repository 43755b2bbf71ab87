/*
 * Runs only after the number is accepted. isCurrentSMS then chooses between the SMS and the voice
 * code request, and both are given the phone field itself.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;

/**
 * 注册前验证手机号：号码可以注册时，按当前方式发送短信或语音验证码；否则提示服务器的信息（如已注册）。
 */
final class VerifyMobileListener extends StepResultListener {
    final RegisterActivity activity;

    VerifyMobileListener(RegisterActivity activity, Context context) {
        super(activity, context);
        this.activity = activity;
    }

    @Override
    void onSuccess(JsonObject result) {
        if (activity.isCurrentSMS) {
            activity.SendCodeNewPhone(activity.et_register_phone);
        } else {
            activity.sendVoiceCaptcha(activity.et_register_phone);
        }
    }
}
