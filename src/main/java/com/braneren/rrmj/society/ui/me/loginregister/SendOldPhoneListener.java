/*
 * Code-sent handler for the phone reset page. It shows the resend button in place of the send
 * button and hands the fragment back as the countdown target, so the fragment must implement
 * CountDownListener.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 找回密码时发送短信（或语音）验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
class SendOldPhoneListener extends CodeSentListener {
    final ForgetPhoneFragment fragment;

    SendOldPhoneListener(ForgetPhoneFragment fragment, Context context) {
        this(fragment, context, "验证码已发送");
    }

    SendOldPhoneListener(ForgetPhoneFragment fragment, Context context, String sentText) {
        super(fragment, context, sentText);
        this.fragment = fragment;
    }

    @Override
    CApplication.CountDownListener showResend() {
        fragment.btn_register_send.setVisibility(View.GONE);
        fragment.btn_register_resend.setVisibility(View.VISIBLE);
        return fragment;
    }
}
