package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 注册前验证手机号：号码可以注册时，按当前方式发送短信或语音验证码；否则提示服务器的信息（如已注册）。
 */
final class VerifyMobileListener extends VolleyResponseListener {
    final RegisterActivity activity;

    VerifyMobileListener(RegisterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(activity, codeMsg);
            return;
        }
        if (activity.isCurrentSMS) {
            activity.SendCodeNewPhone(activity.et_register_phone);
        } else {
            activity.sendVoiceCaptcha(activity.et_register_phone);
        }
    }
}
