package com.braneren.rrmj.society.ui.me.loginregister;

import com.braneren.rrmj.society.util.CountDownTimerUtil;

/**
 * 回到找回密码页时接着走完剩下的验证码倒计时，按秒更新重发按钮。
 */
final class PhoneCodeCountDown extends CountDownTimerUtil {
    final ForgetPhoneFragment fragment;

    PhoneCodeCountDown(ForgetPhoneFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.onTick(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        fragment.onFinish();
    }
}
