/*
 * Uses RegisterActivity as the countdown target; all tick handling comes from PhoneCodeCountDown.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

/**
 * 回到注册页时接着走完剩下的验证码倒计时，按秒更新重发按钮。
 */
final class RegisterCountdownTimer extends PhoneCodeCountDown {
    RegisterCountdownTimer(RegisterActivity activity, long millisInFuture) {
        super(activity, millisInFuture);
    }
}
