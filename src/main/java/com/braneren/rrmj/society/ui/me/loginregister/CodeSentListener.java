/*
 * Shared success handling for sending a verification code. Subclasses only swap the buttons and
 * name the page that receives the countdown. Progress and failures are handled by
 * StepResultListener before onSuccess runs.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 发送（短信或语音）验证码的结果：关掉进度框，发出后提示 sentText，换成重发按钮并开始 60 秒倒计时；失败时提示服务器的信息。
 */
abstract class CodeSentListener extends StepResultListener {
    private final String sentText;

    CodeSentListener(BaseActivity activity, Context context, String sentText) {
        super(activity, context);
        this.sentText = sentText;
    }

    CodeSentListener(BaseFragment fragment, Context context, String sentText) {
        super(fragment, context);
        this.sentText = sentText;
    }

    /** 换成重发按钮，返回接收倒计时的页面 */
    abstract CApplication.CountDownListener showResend();

    @Override
    void onSuccess(JsonObject result) {
        ToastUtils.showShort(mContext, sentText);
        // The application holds one timer and one listener for every code page. The timer is
        // created on first use, and the listener is set before start, so the page that just sent a
        // code is the one registered when the countdown begins.
        CApplication.CountDownListener page = showResend();
        if (CApplication.getInstance().countDownTimer == null) {
            CApplication.getInstance().initCountDownTimer();
        }
        CApplication.getInstance().countDownListener = page;
        CApplication.getInstance().countDownTimer.start();
    }
}
