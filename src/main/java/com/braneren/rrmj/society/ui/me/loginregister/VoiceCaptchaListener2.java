package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 找回密码时发送语音验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
final class VoiceCaptchaListener2 extends VolleyResponseListener {
    final ForgetPhoneFragment fragment;

    VoiceCaptchaListener2(ForgetPhoneFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.showProgress(false);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        ToastUtils.showShort(mContext, "语音验证码已发送，请注意接听");
        fragment.btn_register_send.setVisibility(View.GONE);
        fragment.btn_register_resend.setVisibility(View.VISIBLE);
        if (CApplication.getInstance().countDownTimer == null) {
            CApplication.getInstance().initCountDownTimer();
        }
        CApplication.getInstance().countDownListener = fragment;
        CApplication.getInstance().countDownTimer.start();
    }
}
