package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发送语音验证码的结果：发出后换成重发按钮并开始 60 秒倒计时。
 */
final class VoiceCaptchaListener extends VolleyResponseListener {
    final RegisterActivity activity;

    VoiceCaptchaListener(RegisterActivity activity, Context context) {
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
        ToastUtils.showShort(activity, "语音验证码已发送，请注意接听");
        activity.btn_register_send.setVisibility(View.GONE);
        activity.btn_register_resend.setVisibility(View.VISIBLE);
        if (CApplication.getInstance().countDownTimer == null) {
            CApplication.getInstance().initCountDownTimer();
        }
        CApplication.getInstance().countDownListener = activity;
        CApplication.getInstance().countDownTimer.start();
    }
}
