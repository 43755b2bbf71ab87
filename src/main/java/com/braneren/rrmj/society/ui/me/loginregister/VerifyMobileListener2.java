/*
 * The phone reset uses the register check the other way round, and it hides progress before
 * deciding.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 找回密码时验证手机号：号码已注册（服务器答不能注册）时按当前方式发送验证码；号码还能注册说明没有这个账号。
 */
final class VerifyMobileListener2 extends VolleyResponseListener {
    final ForgetPhoneFragment fragment;
    private final EditText etPhone;

    VerifyMobileListener2(ForgetPhoneFragment fragment, Context context, EditText etPhone) {
        super(context);
        this.fragment = fragment;
        this.etPhone = etPhone;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        // Success means the number could still be registered, so there is no account to reset and
        // no code is sent.
        if (isSuccess) {
            ToastUtils.showShort(mContext, "该手机号还没有注册");
            return;
        }
        // A failed check is taken as a registered number; isCurrentSMS picks SMS or voice.
        if (fragment.isCurrentSMS) {
            fragment.SendCodeOldPhone(etPhone);
        } else {
            fragment.sendVoiceCaptcha(etPhone);
        }
    }
}
