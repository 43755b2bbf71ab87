/*
 * Code-sent handler for the register page. It swaps the send button for the resend button and
 * returns the activity as the countdown target. The two-argument constructor uses the SMS toast;
 * subclasses can pass another text.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.view.View;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 注册时发送短信（或语音）验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
class NewPhoneCodeListener extends CodeSentListener {
    final RegisterActivity activity;

    NewPhoneCodeListener(RegisterActivity activity, Context context) {
        this(activity, context, "验证码已发送");
    }

    NewPhoneCodeListener(RegisterActivity activity, Context context, String sentText) {
        super(activity, context, sentText);
        this.activity = activity;
    }

    @Override
    CApplication.CountDownListener showResend() {
        activity.btn_register_send.setVisibility(View.GONE);
        activity.btn_register_resend.setVisibility(View.VISIBLE);
        return activity;
    }
}
